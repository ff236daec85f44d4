package com.norvevia.app.utils.eventbus;

/**
 * EventBus 消息类型。
 */
public class EventBusMsg {

    /**
     * 订单已提交或修改，订单列表需要刷新
     */
    public static class OrderEdtMsg {
    }
}
