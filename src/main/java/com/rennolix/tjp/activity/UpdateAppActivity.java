/*
 * Offers the update saved in spImp, then downloads and installs it. findViewById parses the saved
 * JSON into appVersionModel. When no model comes out, it clears the update flag and closes, and
 * setListener then wires nothing. download starts a FileDownloader task that writes to getApkFile.
 * downloadListener drives the progress views, resets isDownloading on completion, pause or error,
 * and calls install once the file is complete. isForce hides the cancel button and, through
 * onKeyDown, blocks the back key.
 */
package com.rennolix.tjp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.model.app.AppVersionModel;

import java.io.File;

/**
 * 升级界面：读取 spImp 里保存的新版本信息（AppVersionModel），下载安装包并安装。
 * 非强制更新可以"以后再说"，这时清掉升级标记，首页不再反复弹出。
 */
public class UpdateAppActivity extends BaseProjectFragmentActivity {

    private TextView versionNameTv, descriptionTv, progressTv;
    private ProgressBar progressBar;
    private Button updateBtn, cancelBtn;
    private AppVersionModel appVersionModel;
    /**
     * True from download until the listener reports completed, paused or error, so repeated taps
     * on updateBtn start only one task.
     */
    private boolean isDownloading;

    @Override
    public void setContentView() {
        setContentView(R.layout.update_app_activity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void findViewById() {
        versionNameTv = findViewById(R.id.versionNameTv);
        descriptionTv = findViewById(R.id.descriptionTv);
        progressTv = findViewById(R.id.progressTv);
        progressBar = findViewById(R.id.progressBar);
        updateBtn = findViewById(R.id.updateBtn);
        cancelBtn = findViewById(R.id.cancelBtn);

        String json = spImp.getUpdateAppJson();
        if (!TextUtils.isEmpty(json)) {
            appVersionModel = gson.fromJson(json, AppVersionModel.class);
        }
        // Covers both an empty stored string and JSON that gson turns into null; the update flag
        // is cleared before closing, just as the cancel button does.
        if (appVersionModel == null) {
            spImp.setUpdateApp(false);
            finishActivity();
            return;
        }
        // A missing version name leaves just "发现新版本 "; otherwise "v" is prefixed, e.g. "1.2.0"
        // shows "发现新版本 v1.2.0".
        versionNameTv.setText("发现新版本 " + (TextUtils.isEmpty(appVersionModel.getVersion_name()) ? "" : "v" + appVersionModel.getVersion_name()));
        descriptionTv.setText(TextUtils.isEmpty(appVersionModel.getDescription()) ? "修复已知问题，提升使用体验" : appVersionModel.getDescription());
        cancelBtn.setVisibility(isForce() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setListener() {
        // findViewById may already have closed the page with a null model, so no listener is
        // attached that would read it.
        if (appVersionModel == null) return;
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spImp.setUpdateApp(false);
                finishActivity();
            }
        });
    }

    private boolean isForce() {
        // Only is_force exactly 1 counts as forced; any other value, or no model, leaves the
        // cancel button and back key working.
        return appVersionModel != null && appVersionModel.getIs_force() == 1;
    }

    private File getApkFile() {
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is used then.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = getFilesDir();
        // Example: version_code 12 is saved as "<package name>_12.apk", so each version gets its
        // own file.
        return new File(dir, getPackageName() + "_" + appVersionModel.getVersion_code() + ".apk");
    }

    private void download() {
        if (isDownloading) return;
        if (TextUtils.isEmpty(appVersionModel.getUrl())) {
            showToast("下载地址错误");
            return;
        }
        isDownloading = true;
        updateBtn.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        progressTv.setVisibility(View.VISIBLE);
        // The false argument to setPath marks the path as the target file rather than a directory.
        FileDownloader.getImpl().create(appVersionModel.getUrl())
                .setPath(getApkFile().getPath(), false)
                .setListener(downloadListener)
                .start();
    }

    private final FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            progressTv.setText("准备下载...");
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Multiplied as long so byte counts above about 21 MB don't overflow int; e.g. 512 of
            // 2048 bytes gives 51200 / 2048 = 25. An unknown total (0 or less) shows 0.
            int percent = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
            progressBar.setProgress(percent);
            progressTv.setText("已下载 " + percent + "%");
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            isDownloading = false;
            progressBar.setProgress(100);
            progressTv.setText("下载完成");
            updateBtn.setEnabled(true);
            updateBtn.setText("立即安装");
            // getTargetFilePath is the same path that download passed to setPath.
            install(new File(task.getTargetFilePath()));
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            isDownloading = false;
            // A pause only re-enables the button; the progress bar and text keep their last
            // values.
            updateBtn.setEnabled(true);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            isDownloading = false;
            updateBtn.setEnabled(true);
            progressTv.setText("下载失败，请重试");
            showToast("下载失败");
        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };

    /**
     * 安装下载好的安装包；7.0 以上经 FileProvider（authority: 包名.fileprovider），
     * 安装不了时用浏览器打开下载地址
     */
    private void install(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets the system installer open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appVersionModel.getUrl())));
            } catch (Exception ex) {
                showToast("安装失败");
            }
        }
    }

    /**
     * 强制更新时返回键不关闭
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isForce()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }
}
