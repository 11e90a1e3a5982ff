/*
 * Holds process-wide static settings for face action checks: a shared default list of seven
 * actions, success and failure counters with one slot per ActionType, and millisecond timeouts.
 * The static block fills the list and sizes both arrays the first time the class is used. Counters
 * are indexed by the enum ordinal. The setters catch and print any exception, while the getters
 * let it propagate.
 */
package app.face.core;

import java.util.ArrayList;
import java.util.List;

public final class ActionConfig {

    // 动作列表
    public static final List<FaceAction> actions = new ArrayList<>();

    // 成功统计盒子
    private static int[] successCounts;
    // 错误统计盒子
    private static int[] failCounts;
    // 人脸检测等待时间
    public static long faceWaitMs = 3000L;
    // 单个动作等待时间
    public static long stepWaitMs = 1000L;
    // 单个动作超时时间
    public static long actionTimeoutMs = 15000L;
    // 会话超时时间
    public static long sessionTimeoutMs = 15000L;
    // 丢失人脸超时时间
    public static long faceLostTimeoutMs = 5000L;

    static {
        // 静态地初始化动作列表和成功/失败计数列表
        actions.add(FaceAction.Eye);
        actions.add(FaceAction.Mouth);
        actions.add(FaceAction.HeadUp);
        actions.add(FaceAction.HeadDown);
        actions.add(FaceAction.HeadLeft);
        actions.add(FaceAction.HeadRight);
        actions.add(FaceAction.HeadLeftOrRight);
        // Sized from ActionType, not from the actions list, so every ActionType value has its own
        // slot.
        successCounts = new int[ActionType.values().length];
        failCounts = new int[ActionType.values().length];
        for (int i = 0; i < successCounts.length; i++) {
            successCounts[i] = 0;
            failCounts[i] = 0;
        }
    }

    // 获取成功统计
    public static int getSuccessCount(ActionType actionType) {
        // A null actionType throws NullPointerException here, because ordinal() is called without
        // a check.
        return successCounts[actionType.ordinal()];
    }

    // 设置成功统计
    public static void setSuccessCount(ActionType actionType, int successCount) {
        if (successCounts != null) {
            try {
                // A failure such as a null actionType is printed and swallowed, so the setter
                // never throws and the stored count stays unchanged.
                successCounts[actionType.ordinal()] = successCount;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    // 获取动作的错误统计
    public static int getFailCount(ActionType actionType) {
        return failCounts[actionType.ordinal()];
    }

    // 设置动作的错误统计
    public static void setFailCount(ActionType actionType, int failCount) {
        if (failCounts != null) {
            try {
                failCounts[actionType.ordinal()] = failCount;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
