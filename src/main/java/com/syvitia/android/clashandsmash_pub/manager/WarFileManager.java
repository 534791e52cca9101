/*
 * Uploads a fixed local battle-record file, and downloads a record with a fixed name into a fixed
 * directory, through the SDK's battle-record facade. Each outcome is reported as a long toast on
 * the shared activity. Both methods build a fresh facade from the game id and an IGGStorage for
 * the SND data centre and store it in the facade field, so that field holds whichever facade was
 * created last. ctxInstance must be set before either method runs, since every toast uses it.
 */
package com.syvitia.android.clashandsmash_pub.manager;

import android.os.Environment;
import android.widget.Toast;

import com.syvitia.android.clashandsmash_pub.AppActivity;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGStorage;
import com.syvitia.sdk.battle.IGGBattleRecord;
import com.syvitia.sdk.battle.IGGBattleRecordDownloader;
import com.syvitia.sdk.battle.IGGBattleRecordFacade;
import com.syvitia.sdk.battle.IGGBattleRecordUploader;

import java.io.File;

/**
 * @Description: 战报文件管理类
 */
public class WarFileManager {

    // 单例对象
    private static WarFileManager instance;

    /**
     * Static activity used as the toast context; it is never set or checked here.
     */
    public static AppActivity ctxInstance;

    // 战报文件上传、下载处理类
    private IGGBattleRecordFacade facade;

    // 设置用户上传文件失败后的重试次数
    private int retryTimes = 1;

    // 设置本地化文件定义
    private File localFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/demo.gz");

    // 设置下载战报文件的目标目录
    private String targetDirectory = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";

    private WarFileManager() {

    }

    /**
     * Lazily creates the single instance with double-checked locking, taking the lock only while
     * the instance is still null.
     */
    public static WarFileManager getInstance() {
        if (instance == null) {
            synchronized (WarFileManager.class) {
                if (instance == null) {
                    instance = new WarFileManager();
                }
            }
        }
        return instance;

    }

    /**
     * @Description: 上传战报文件
     */
    public void upLoadFile() {

        // A missing file is reported and the upload is skipped, so no facade is created and the
        // field keeps its previous value.
        if (!localFile.exists()) {


            // Toast.LENGTH_LONG为显示时长
            Toast.makeText(ctxInstance,
                    "上传失败，当前设备中（/sdcard/DCIM/Camera/demo.gz）战报文件不存在，请设定后再重试该应用。",
                    Toast.LENGTH_LONG)
                    .show();

            return;
        }

        // 定义本地化文件
        IGGBattleRecord battleRecord = new IGGBattleRecord(localFile);

        // 构造一个文件上传类的对象，用来进行文件的打包和上传操作。gameId为游戏ID，storage为用户存储对象。
        facade = new IGGBattleRecordFacade(IGGSDK.sharedInstance().getGameId(), new IGGStorage(
                IGGSDKConstant.IGGIDC.SND));

        // 根据本地化文件和重试次数，进行文件上传的操作。
        facade.upload(battleRecord, retryTimes, new IGGBattleRecordUploader.IGGBattleRecordUpladerListener() {
            // 上传成功回调

            // recordFile 上传的战报文件
            // times 上传成功的重试次数
            @Override
            public void onUploadFinished(IGGBattleRecord recordFile, int times) {

                // 上传文件成功
                Toast.makeText(ctxInstance,
                        recordFile.getBaseName() + "第" + times + "次上传成功！",
                        Toast.LENGTH_LONG).show();
            }

            // 上传失败回调

            // recordFile 上传的战报文件
            // errorCode 错误码
            // errorMessage 错误信息
            @Override
            public void onUplaoadFailed(IGGBattleRecord recordFile, int errorCode, String errorMessage) {

                // 上传文件失败
                Toast.makeText(ctxInstance,
                        recordFile.getBaseName() + "上传失败，错误码：" + errorCode
                                + "，错误信息：" + errorMessage,
                        Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * @Description: 下载战报文件
     */
    public void downLoadFile() {
        // 模拟需下载的数据名称
        String battleRecordUniqueNameExpect = "br_demo.gz";
        // 构造一个战报文件处理类的对象。gameId为游戏ID，storage为用户存储对象。
        facade = new IGGBattleRecordFacade(IGGSDK.sharedInstance().getGameId(), new IGGStorage(
                IGGSDKConstant.IGGIDC.SND));
        // 根据文件名和目标目录，进行文件下载的操作。
        facade.download(battleRecordUniqueNameExpect,
                targetDirectory,
                new IGGBattleRecordDownloader.IGGBattleRecordDownloaderListener() {

                    // The success toast names the record by its base name.
                    @Override
                    public void onDownloadFinished(final IGGBattleRecord recordFile) {
                        // 下载文件成功
                        Toast.makeText(ctxInstance,
                                recordFile.getBaseName() + "下载成功！",
                                Toast.LENGTH_LONG).show();

                    }

                    // Only the requested unique name is available on failure, so it is shown
                    // together with the error code and message.
                    @Override
                    public void onDownloadFailed(String uniqueName, int errorCode, String errorMessage) {

                        // 下载文件失败
                        Toast.makeText(ctxInstance,
                                uniqueName + "下载失败！错误码：" + errorCode
                                        + "，错误信息：" + errorMessage,
                                Toast.LENGTH_LONG).show();

                    }
                });


    }
}
