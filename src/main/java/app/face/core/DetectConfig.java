/*
 * Serializable settings for detection quality limits, image size, crop scale, mode and the face
 * actions a session asks for. FaceSdkManager reads the minimum face size, blur threshold, scale
 * and mode from it. getActions picks the session's actions. A null or empty list is replaced by a
 * random subset of ActionConfig.actions. A filled list is returned as is or, when randomOrder is
 * set, as a new random permutation built by pickRandom.
 */
package app.face.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class DetectConfig implements Serializable {
    //最小人脸
    private  int minFaceSize = 200;
    //模糊阈值
    private float blurThreshold = 0.6f;
    //俯仰角阈值
    private  float pitchLimit = 82;
    //滚转角
    private  float rollLimit = 200;
    //偏航角
    private  float yawThreshold = 0.3f;
    //遮挡阈值
    private  float occlusionThreshold = 0.5f;
    //活体验证帧任务
    private int frameCount = 8;
    //抽帧间隔
    private  int sampleInterval = 8;
    private float confidence = 0.7f;
    //活体检测
    private boolean liveEnabled = true;
    //动作随机
    private boolean randomOrder = false;
    //动作个数配置
    private int actionCount = 3;
    //动作类型
    private List<FaceAction> actions = ActionConfig.actions;

    //图片宽
    private int width =640;
    //图片高
    private int height = 480;
    //放大倍数
    private float scale =1.5f ;
    //人脸选取策略
    private float ratio =1.0f ;
    //识别模式
    private int mode =0 ;
    public static List<FaceAction> pickRandom(List<FaceAction> list, int pick) {
        // When the list has fewer items than requested, the input list itself is returned
        // unshuffled; for example, two items with pick 3 return those same two.
        if (list.size() < pick) {
            return list;
        }

        Random random = new Random();
        List<Integer> randomValues = new ArrayList<>();
        List<FaceAction> resultList = new ArrayList<>();

        // Rejection sampling: a repeated index undoes the step with i--, so the loop ends only
        // after pick distinct indices are drawn. With pick equal to the size, the result is a full
        // random permutation.
        for (int i = 0; i < pick; i++) {
            int randomIndex = random.nextInt(list.size());
            if (!randomValues.contains(randomIndex)) {
                randomValues.add(randomIndex);
                resultList.add(list.get(randomIndex));
            } else {
                i--;
            }
        }
        return resultList;
    }

    public float getYawThreshold() {
        return yawThreshold;
    }

    public void setYawThreshold(float yawThreshold) {
        this.yawThreshold = yawThreshold;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setActions(List<FaceAction> actions) {
        this.actions = actions;
    }

    public void setRandomOrder(boolean randomOrder) {
        this.randomOrder = randomOrder;
    }

    public float getRollLimit() {
        return rollLimit;
    }

    public void setPitchLimit(float pitchLimit) {
        this.pitchLimit = pitchLimit;
    }

    public void setMaxFaces(int maxFaces) {
    }

    public void setLiveEnabled(boolean liveEnabled) {
        this.liveEnabled = liveEnabled;
    }

    public float getPitchLimit() {
        return pitchLimit;
    }

    public void setBlurThreshold(float blurThreshold) {
        this.blurThreshold = blurThreshold;
    }

    public void setSampleInterval(int sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    public int getWidth() {
        return width;
    }

    public void setOcclusionThreshold(float occlusionThreshold) {
        this.occlusionThreshold = occlusionThreshold;
    }

    public void setMinFaceSize(int minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public int getHeight() {
        return height;
    }

    public float getScale() {
        return scale;
    }

    public float getConfidence() {
        return confidence;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getSampleInterval() {
        return sampleInterval;
    }

    public int getActionCount() {
        return actionCount;
    }

    public List<FaceAction> getActions() {
        // A null or empty list is rebuilt once from a shuffled copy of ActionConfig.actions, cut
        // to actionCount and stored, so later calls return the same choice. With the seven
        // defaults and a count of 3, the result is three distinct actions. actionCount must not
        // exceed the pool size, or subList throws.
        if (actions == null || actions.size() == 0) {
            this.actions = new ArrayList<>();
            this.actions.addAll(ActionConfig.actions);
            Collections.shuffle(this.actions);
            this.actions = this.actions.subList(0, getActionCount());
        } else {
            if (randomOrder) {
                // A fresh permutation is built on every call and not stored, so two calls can
                // return different orders while the field keeps its own order.
                return  pickRandom(actions, actions.size());
            }
        }
        return actions;
    }

    public int getMinFaceSize() {
        return minFaceSize;
    }

    public float getBlurThreshold() {
        return blurThreshold;
    }

    public float getOcclusionThreshold() {
        return occlusionThreshold;
    }

    public float getRatio() {
        return ratio;
    }

    public int getMode() {
        return mode;
    }

    public boolean isLiveEnabled() {
        return liveEnabled;
    }
}
