/*
 * Wraps either a recipient entry or a sender entry so both kinds can sit in one list; the
 * constructor chosen decides which field is filled. The other item field stays null, so callers
 * check getType() before picking a getter.
 */
package com.norvevia.app.bean;

public class AddressSelectItemBean {
    public static final int TYPE_RECIPIENT = 0;
    public static final int TYPE_SENDER =1;
    /**
     * Set once by a constructor to TYPE_RECIPIENT (0) or TYPE_SENDER (1); no setter exists, so an
     * instance never changes kind.
     */
    int type;
    RecipientSelectBean.RecipientSelectItem recipientSelectItem;
    SenderSelectBean.SenderSelectItem senderSelectItem;

    public AddressSelectItemBean(RecipientSelectBean.RecipientSelectItem recipientSelectItem){
        this.type = TYPE_RECIPIENT;
        this.recipientSelectItem = recipientSelectItem;
    }

    public AddressSelectItemBean(SenderSelectBean.SenderSelectItem senderSelectItem){
        this.type = TYPE_SENDER;
        this.senderSelectItem = senderSelectItem;
    }

    public int getType() {
        return type;
    }

    public RecipientSelectBean.RecipientSelectItem getRecipientSelectItem() {
        return recipientSelectItem;
    }

    public SenderSelectBean.SenderSelectItem getSenderSelectItem() {
        return senderSelectItem;
    }

}
