/*
 * Tracks open activities in a static stack, with the most recently pushed on top. Code can use it
 * to finish the top activity, activities of a given class, everything above a given class, or the
 * whole app. The stack stays accurate only if activities are pushed and removed by their own
 * lifecycle code, though the finish methods remove what they finish. getInstance creates the
 * stack, and pushActivity creates it too if it is missing.
 */
package common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStack {

    private static volatile ActivityStack instance;

    /**
     * Static and shared by all callers; removeActivity drops an entry without finishing it.
     */
    private static Stack<Activity> activities;

    /**
     * 实例化
     */
    public static ActivityStack getInstance() {
        // Double-checked locking; the volatile field keeps another thread from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                    activities = new Stack<>();
                }
            }
        }
        return instance;
    }

    /**
     * add activity to list
     */
    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * 获取最上层activity并进行操作
     */
    public Activity getTopActivity() {
        Activity activity = null;
        try {
            // lastElement throws on an empty stack; the catch turns that into a null result.
            activity = activities.lastElement();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * 获取最上层的前一个activity，并进行操作
     */
    public Activity getPreviousActivity() {
        // size minus 2 is the entry just under the top; with fewer than two entries there is none,
        // so null is returned.
        int position = activities.size() - 2;
        if (position < 0) {
            return null;
        }
        return activities.get(position);
    }

    /**
     * 结束最上层的activity
     */
    public void finishTopActivity() {
        // Unlike getTopActivity, this throws NoSuchElementException when the stack is empty.
        finishActivity(activities.lastElement());
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 从栈中移除指定的Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishAllOfClass(Class<?> cls) {
        try {
            // Iterates a copy, because finishActivity removes from activities while the loop runs.
            // Classes must match exactly, so subclasses are not finished.
            for (Activity activity : new ArrayList<>(activities)) {
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Finishes each entry by index without removing it and clears the stack once at the end,
        // so the indexes stay valid during the loop.
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * 从栈顶依次结束Activity，直到栈顶为指定类
     */
    public void finishActivitiesAbove(Class<?> activityClass) {
        while (activities.size() != 0) {
            // Each pass finishes and removes the top until an activity of exactly activityClass is
            // on top; if there is none, the stack ends up empty.
            if (activities.peek().getClass() != activityClass) {
                finishActivity(activities.peek());
            } else {
                break;
            }
        }
    }

    /**
     * 栈中是否存在指定类的Activity
     */
    public boolean hasActivityOfClass(Class<?> activityClass) {
        if (activities != null) {
            int size = activities.size();
            for (int i = 0; i < size; i++) {
                if (activityClass == activities.get(i).getClass()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 退出整个应用程序
     */
    public void restartApp(Context context, Boolean restart) {
        try {
            finishAllActivities();
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.restartPackage(context.getPackageName());
        } catch (Exception e) {
        } finally {
            // restart must be non-null because it is unboxed here; when false, the process exits
            // even if restartPackage threw.
            if (!restart) {
                System.exit(0);
            }
        }
    }

}
