/*
 * Singleton wrapper around the face SDK that owns the detector, cropper, action-liveness,
 * mouth-mask, gaze and secure-encoding components plus one shared DetectConfig. Callers get the
 * instance, call initialize and wait for InitCallback. After authentication succeeds, and in mode
 * 1 the FaceSec check passes, initDetectors creates every component and loads its models, with
 * each load reporting its own errors. Detection, cropping, liveness and gaze calls use fields that
 * stay null until that step runs. createTracker hands the manager's context and config to a new
 * DefaultActionTracker. release tears the singleton down, so the next getInstance builds a fresh
 * one with a default config.
 */
package app.face.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.baidu.idl.main.facesdk.FaceActionLive;
import com.baidu.idl.main.facesdk.FaceAuth;
import com.baidu.idl.main.facesdk.FaceCrop;
import com.baidu.idl.main.facesdk.FaceDetect;
import com.baidu.idl.main.facesdk.FaceGaze;
import com.baidu.idl.main.facesdk.FaceMouthMask;
import com.baidu.idl.main.facesdk.FaceSec;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.e_2;
import com.baidu.idl.main.facesdk.model.f_2;
import com.baidu.idl.main.facesdk.model.g_2;
import com.baidu.idl.main.facesdk.model.j_2;
import com.baidu.idl.main.facesdk.model.k_2;
import com.baidu.idl.main.facesdk.model.m;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.face.core.callback.InitCallback;
import app.face.core.model.FaceData;
import app.face.core.tracker.DefaultActionTracker;
import app.face.core.util.Base64Utils;
import app.face.core.util.BitmapUtils;

public class FaceSdkManager {

    private static volatile FaceSdkManager instance;
    private FaceDetect faceDetector;
    private FaceCrop faceCropper;
    private FaceActionLive actionLive;
    private FaceMouthMask mouthMask;
    private FaceGaze gazeEstimator;
    private FaceSec faceSec;
    private Context context;
    private boolean initialized;
    /**
     * Each new instance starts with a default config, so settings applied through setConfig do not
     * survive release.
     */
    private DetectConfig config = new DetectConfig();
    private FaceAuth faceAuth = new FaceAuth();

    //销毁检测模型
    public static void release() {
        // Locks the same class monitor as getInstance, so teardown cannot interleave with
        // creation.
        synchronized (FaceSdkManager.class) {
            if (instance != null) {
                instance.initialized = false;
                instance.context = null;
                instance.releaseDetectors();
                // Cleared last, so a later getInstance builds a new manager instead of returning
                // this released one.
                instance = null;
            }
        }
    }
    //释放检测模型
    private void releaseDetectors() {
        // The null checks let release run even when initDetectors never ran, such as after failed
        // authentication.
        if (faceDetector != null) {
            faceDetector.a();
        }
        if (faceCropper != null) {
            faceCropper.a();
        }
        if (actionLive != null) {
            actionLive.b();
        }
        if (mouthMask != null) {
            mouthMask.a();
        }
        if (gazeEstimator != null) {
            gazeEstimator.a();
        }
        if(config!=null){
            // A caller still holding this released manager gets null from getConfig afterwards.
            config = null;
        }
    }

    private FaceSdkManager() {
        faceAuth.a(j_2.BDFACE_LOG_TYPE_DEBUG,1);
        faceAuth.a(g_2.BDFACE_LITE_POWER_NO_BIND,4);
        // FaceSec is created up front because initialize may need it in mode 1 before any model
        // exists.
        faceSec = new FaceSec();
    }

    public DetectConfig getConfig() {
        return config;
    }
    public void setConfig(DetectConfig config) {
        this.config = config;
    }
    //获取实列
    public static FaceSdkManager getInstance() {
        // Double-checked lazy creation; instance is volatile, so no thread sees it half built.
        if (instance == null) {
            synchronized (FaceSdkManager.class) {
                if (instance == null) {
                    instance = new FaceSdkManager();
                }
            }
        }
        return instance;
    }
    //bitmap转byte
    public byte[] bitmapToBytes(Bitmap bitmap, int compressLevel) {
        return BitmapUtils.bitmapToBytes(bitmap, compressLevel);
    }
    //人脸检测
    public com.baidu.idl.main.facesdk.a[] detectFaces(BDFaceImageInstance rgbInstance) {
        // faceDetector is null until initDetectors runs, so this throws NullPointerException
        // before a successful initialize.
        return faceDetector.a(k_2.DETECT_VIS, rgbInstance);
    }
    //裁剪人脸
    public BDFaceImageInstance cropFace(BDFaceImageInstance imageForCrop, float[] faceKeypoints, int scale, int faceIndex) {
        com.baidu.idl.main.facesdk.model.a parameter = new com.baidu.idl.main.facesdk.model.a();
        // The crop scale comes from the config (1.5 by default), not from the scale argument;
        // faceIndex is not read.
        parameter.scale = getConfig().getScale();
        // Returns null when the first cropper call gives null; otherwise the image from the second
        // call is returned.
        if (faceCropper.a(imageForCrop, faceKeypoints, parameter) == null) {
            return null;
        }
        return faceCropper.b(imageForCrop, faceKeypoints, parameter);
    }
    //调整图片比例
    public Bitmap resizeBitmap(Bitmap bitmap, float scale) {
        return BitmapUtils.resizeBitmap(bitmap, scale);
    }

    //字节数组编码为字符串
    public String encodeToBase64(byte[] bytes) {
        // Passes Base64.NO_WRAP, the Android flag for encoding without line breaks.
        return Base64Utils.encode(bytes, Base64.NO_WRAP);
    }

    //活体验证
    public int checkLiveness(f_2 action, BDFaceImageInstance instance, FaceData faceData, AtomicInteger livenessResult) {
        return actionLive.a(action, instance, faceData.getLandmarks(), livenessResult);
    }
    //重置
    public void resetLiveness() {
        // The null check lets a reset run before initialization without throwing.
        if (actionLive != null) {
            actionLive.a();
        }
    }

    //初始化
    public void initialize(Context context, String appId, String secretKey, final InitCallback callback) {
        // Keeps the application context, which lives as long as the process, rather than the
        // context the caller passed.
        this.context = context.getApplicationContext();
        // 集成的初始化方法
        faceAuth.a(context, appId, secretKey, false, new com.baidu.idl.main.facesdk.c.a() {
            @Override
            public void a(int errorCode, String errorMessage) {
                // Code 0 means authentication passed; any other code is forwarded unchanged to
                // onError.
                if (errorCode == 0) {
                    if(getConfig().getMode() == 1){
                        // Mode 1 (the default is 0) adds a FaceSec check on the stored context. A
                        // non-zero result ends with onError(-1, ...), and no model is loaded.
                        if(faceSec.a(FaceSdkManager.this.context) != 0){
                            if (callback != null) {
                                callback.onError(-1,"缺少加密文件");
                            }
                            return;
                        }
                    }
                    // Passes the caller's context, not the stored application context. The
                    // detector and action models load with it, while the gaze and mask models use
                    // the stored context.
                    initDetectors(context, callback);
                } else {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            }
        });
    }
    //加密
    public String encodeSecret(byte[] secret){
         return faceSec.a(secret );
    }
    //动作检测配置实列
    public ActionTracker createTracker(ActionListener listener) {
        // The context is null before initialize and after release, and the tracker receives it as
        // it is.
        DefaultActionTracker tracker = new DefaultActionTracker(context);
        tracker.setActionListener(listener);
        tracker.setConfig(config);
        return tracker;
    }
    //初始化模型
    private void initDetectors(Context context, final InitCallback callback) {
        // 创建人脸检测模块
        faceDetector = new FaceDetect();
        faceCropper = new FaceCrop();
        actionLive = new FaceActionLive();
        mouthMask = new FaceMouthMask();
        gazeEstimator = new FaceGaze();
         m faceDetectConfig = new m();
         // Only the minimum face size and blur threshold reach the detector filter; the other
         // thresholds are not passed here.
         faceDetectConfig.minFaceSize = config.getMinFaceSize();
         faceDetectConfig.blurThreshold = config.getBlurThreshold();
         // Set when any model before the mask model fails to load.
         final AtomicBoolean failed = new AtomicBoolean();

        // 设置人脸过滤参数
        faceDetector.a(faceDetectConfig);

        // 初始化人脸检测和关键点模型
        faceDetector.a(
                context,
                "detect/detect_rgb-customized-pa-faceid4_0.model.int8-0.0.6.1",
                "align/align_rgb-customized-ca-paddle_6_4_0_1.model.float32-6.4.0.2",
                k_2.DETECT_VIS,
                e_2.BDFACE_ALIGN_TYPE_RGB_ACCURATE,
                new com.baidu.idl.main.facesdk.c.a() {
                    @Override
                    public void a(int errorCode, String errorMessage) {
                        // Each load callback reports its own error, so several failures produce
                        // several onError calls.
                        if (errorCode != 0) {
                            failed.set(true);
                            if (callback != null) {
                                callback.onError(errorCode, errorMessage);
                            }
                        }
                    }
                });

        // 初始化人脸质量模型
        faceDetector.a(
                context,
                "blur/blur-customized-pa-faceid5_0.model.int8-3.0.4.2",
                "occlusion/occlusion-customized-pa-mobile.model.float32-2.0.4.1",
                new com.baidu.idl.main.facesdk.c.a() {
                    @Override
                    public void a(int errorCode, String errorMessage) {
                        if (errorCode != 0) {
                            failed.set(true);
                            if (callback != null) {
                                callback.onError(errorCode, errorMessage);
                            }
                        }
                    }
                });

        // 初始化人脸抠图模型
        faceCropper.a(new com.baidu.idl.main.facesdk.c.a() {
            @Override
            public void a(int errorCode, String errorMessage) {
                if (errorCode != 0) {
                    failed.set(true);
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            }
        });

        // 初始化人脸动作模型
        actionLive.a(
                context,
                "gaze/gaze-customized-pa-model.model.float32-1.0.3.1",
                "mouth_close/mouth-customized-pa-mobile.model.float32-1.0.2.1",
                new com.baidu.idl.main.facesdk.c.a() {
                    @Override
                    public void a(int errorCode, String errorMessage) {
                        if (errorCode != 0) {
                            failed.set(true);
                            if (callback != null) {
                                callback.onError(errorCode, errorMessage);
                            }
                        }
                    }
                });

        // 初始化人脸视线模型
        gazeEstimator.a(FaceSdkManager.this.context, "gaze/gaze-customized-pa-model.model.float32-1.0.3.1", new com.baidu.idl.main.facesdk.c.a() {
            @Override
            public void a(int errorCode, String errorMessage) {
                if (errorCode != 0) {
                    failed.set(true);
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            }
        });

        // 初始化人脸口罩模型，成功后标记初始化完成
        String maskModelName = "mouth_mask/mouth_mask-customized-pa-paddle_lite.model.float32-1.0.6.1";
        // The success decision reads failed when this callback runs, so it covers only the
        // failures already reported by then.
        mouthMask.a(
                FaceSdkManager.this.context,
                maskModelName,
                new com.baidu.idl.main.facesdk.c.a() {
                    @Override
                    public void a(int errorCode, String errorMessage) {
                        // A mask failure reports onError but does not set failed.
                        if (errorCode != 0) {
                            if (callback != null) {
                                callback.onError(errorCode, errorMessage);
                            }
                        }
                        if (errorCode == 0 && !failed.get()) {
                            if (callback != null) {
                                // initialized and onSuccess happen only on the mask model's
                                // callback, only when a callback was supplied and no earlier
                                // model failed to load.
                                initialized = true;
                                callback.onSuccess();
                            }
                        }
                    }
                });
    }

    //估计相关参数
    public com.baidu.idl.main.facesdk.model.b estimateGaze(BDFaceImageInstance image, float[] faceKeypoints) {
        // A missing image or missing keypoints return null instead of calling the gaze model.
        if (image == null || faceKeypoints == null) {
            return null;
        }
        return gazeEstimator.a(image, faceKeypoints);
    }
}
