/*
 * A bound service that serves a client through Messengers: message 1 starts an update check, 3
 * downloads or installs the update found, and 5 removes a download by id before doing the same as
 * 3. Replies go to the replyTo of the latest request, tagged with that request's arg1 client id. A
 * successful check is cached in updateResponse, so message 3 or 5 is answered with action 4, error
 * 1 until a check has succeeded. Downloads run through the shared ApkDownloader with one listener
 * registered at a time, and a verified APK is handed to the system installer.
 */
package com.meizu.store.update;

import app.cache.DeviceModel;
import app.cache.DiskCacheUtils;
import util.Md5Utils;
import app.cache.Logger;

import app.store.ApiUrl;
import app.store.AppConfig;
import app.store.DeviceInfo;

import network.ApiError;

import download.ApkDownloader;
import download.ApkDownloader.DownloadListener;
import download.DownloadHelper;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.meizu.store.R;
import com.meizu.store.application.MApplication;
import com.meizu.store.net.response.update.CheckUpdateResponse;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.networkhelper.CheckUpdateParser;

import handler.MessageCallback;
import handler.ServiceComponent;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UpdateService extends Service implements MessageCallback {

	private ServiceComponent serviceHandler = null;
	private Messenger serviceMessenger = null;
	
	/**
	 * Overwritten by every request, so all replies, including late download callbacks, go to the
	 * most recent sender.
	 */
	private Messenger clientMessenger = null;
	private int clientId = 0;
	/**
	 * Stops a second network request while one is pending; both the success and the error path
	 * clear it.
	 */
	private boolean checkInProgress = false;
	private CheckUpdateParser updateClient;
	/**
	 * Last successful check result, read when a download is requested.
	 */
	private CheckUpdateResponse updateResponse;
	/**
	 * At most one listener is kept on the shared downloader; it is removed before being replaced
	 * and when the service is destroyed.
	 */
	private DownloadListener downloadListener;
    private ApkDownloader apkDownloader;

    /**
     * Static, so the pending request holds no implicit reference to the service; WeakCallback
     * receives the service instead and hands it to the Bound methods.
     */
    private static class UpdateCheckCallback
            extends WeakCallback<UpdateService, CheckUpdateResponse> {

        UpdateCheckCallback(UpdateService service) {
            super(service);
        }

        @Override
        public void onErrorBound(@NonNull UpdateService service, @NonNull ApiError error) {
            service.onUpdateError(error);
        }

        @Override
        protected void onSuccessBound(@NonNull UpdateService service,
                @NonNull CheckUpdateResponse response) {
            service.onUpdateResponse(response);
        }
    }

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// serviceMessenger is built in onCreate, which Android runs before onBind, so clients
		// always get a usable binder.
		return serviceMessenger.getBinder();
	}

	@Override
    public void onCreate() {
        super.onCreate();
        apkDownloader = DownloadHelper.getManager();
        updateClient = new CheckUpdateParser();
        // The service is passed as the MessageCallback, so messages arriving at serviceMessenger
        // reach handleMessage.
        serviceHandler = new ServiceComponent(this);
        serviceMessenger = new Messenger(serviceHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the shared downloader would still call the listener, and through it this
        // destroyed service.
        apkDownloader.removeListener(downloadListener);
        serviceMessenger = null;
        serviceHandler = null;
        clientMessenger = null;
    }

	public void onUpdateResponse(@NonNull CheckUpdateResponse response) {
		checkInProgress = false;
		updateResponse = response;
        // Action 2 with error 0 carries the whole response serialized under "update_info".
        sendReplySerializable(2, 0, "update_info", updateResponse);
	}
	
	public void onUpdateError(@NonNull ApiError error) {
		checkInProgress = false;
        // Action 2 with error 1 carries the error text under "update_msg".
        sendReplyMessage(2, 1, error.toString());
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
            // The requester is recorded even when a check is already running, so the pending
            // result reaches the latest caller and no second request is sent.
            case 1:
                clientMessenger = message.replyTo;
                clientId = message.arg1;
                if (!checkInProgress) {
                    checkInProgress = true;
                    Map<String, String> params = new HashMap<>();
                    params.put("channelCode", "flyme");
                    params.put("versionCode", String.valueOf(AppConfig.versionCode));
                    params.put("oldMd5", "");
                    params.put("os", String.valueOf(Build.VERSION.SDK_INT));
                    params.put("phoneType", DeviceModel.getModel());
                    params.put("imei", "");
                    params.put("packageName", this.getPackageName());
                    params.put("flymeVersion", DeviceInfo.getInstance().getBuildDisplayId());
                    updateClient.postWithParams(ApiUrl.APP_CHECK_UPDATE.getUrl(),
                            params, new UpdateCheckCallback(this));
                }

                break;
            // Uses the cached check result; there is no network call here.
            case 3:
                handleUpdateInfo(message);
                break;
            case 5:
                // obj must carry a boxed Long; the cast unboxes it, so a null obj throws
                // NullPointerException and another type throws ClassCastException.
                long downloadId = (long) message.obj;
                apkDownloader.removeDownload(downloadId);
                handleUpdateInfo(message);
                break;
		}
	}

	private void handleUpdateInfo(Message message) {
		clientMessenger = message.replyTo;
		clientId = message.arg1;
		// An update is offered only when the response code is 6000 and isUpdate is true.
		if (updateResponse != null && 6000 == updateResponse.getCode() && updateResponse.isUpdate()) {
            File externalFilesDir = MApplication.getApp().getExternalFilesDir(null);
            // Without external storage the method returns and the client gets no reply.
            if (externalFilesDir == null) {
                return;
            }
            final DownloadHelper.Request update = new DownloadHelper.Request(updateResponse.getApkUrl(),
                    MApplication.getApp().getPackageName(), updateResponse.getNewVersion());
            File apkDir = new File(externalFilesDir.getAbsolutePath(), "meizu");
            DiskCacheUtils.recreateDirectory(apkDir);
            File apkFile = new File(apkDir, update.getFileName());
            final String expectedMd5 = updateResponse.getNewMd5();
            // A cached APK whose MD5 matches is installed at once with id -1, since no download
            // took place. A mismatch deletes it, and so does an empty expected MD5, because
            // md5Matches then returns false.
            if (apkFile.exists() && apkFile.isFile()) {
                if (md5Matches(apkFile, expectedMd5)) {
                    installApk(apkFile, -1);
                    return;
                } else {
                    apkFile.delete();
                }
            }

            // Unregistering the old listener keeps an earlier request from also installing or
            // reporting.
            if (downloadListener != null) {
                apkDownloader.removeListener(downloadListener);
            }
            downloadListener = new DownloadListener() {
                @Override
                public void onPending(long id) {
                }

                @Override
                public void onProgress(long id, int bytesWritten, int totalSize) {
                }

                @Override
                public void onPaused(long id) {
                }

                @Override
                public void onFinished(long id, File file) {
                    // Here a missing or empty expected MD5 accepts the file unchecked, while the
                    // cached-file check above rejects it in that case.
                    if (expectedMd5 == null || expectedMd5.length() < 1 || md5Matches(file, expectedMd5)) {
                        installApk(file, id);
                    } else {
                        file.delete();
                        sendReplyMessage(4, 2, getString(R.string.s_download_apk_fail));
                    }
                }

                @Override
                public void onFailure(long id, Exception e) {
                    // A cancellation is reported with an empty message, so the client can tell it
                    // apart from the failure text.
                    if (e instanceof DownloadCanceledException) {
                        sendReplyMessage(4, 2, "");
                    } else {
                        sendReplyMessage(4, 2, getString(R.string.s_download_apk_fail));
                    }
                }
            };
            apkDownloader.addListener(downloadListener);
            apkDownloader.enqueue(update);

            // For mandatory updates the client is told the id of the started download.
            if (updateResponse.isMandatory()) {
                sendDownloadId(update.getDownloadId());
            }
		} else {
		    // No update available, or no check result cached yet: action 4, error 1 with a string
		    // resource.
		    sendReplyMessage(4, 1, getString(2131887155));
		}
	}

	/**
	 * Always false for a null or empty expected value; the comparison is exact and case-sensitive
	 * against Md5Utils' output.
	 */
	private boolean md5Matches(File file, String expectedMd5) {
		return expectedMd5 != null && expectedMd5.length() > 0
				&& expectedMd5.equals(Md5Utils.getFileMd5(this, file.getPath()));
	}

	void installApk(File file, long id) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(
                        this, "com.flyme.meizu.store.fileprovider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // Starting an activity from a Service context requires NEW_TASK, and the read grant
            // lets the installer open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
            // Success is reported as action 4, error 0 with the download id, or -1 for a cached
            // file.
            Bundle payload = new Bundle();
            payload.putLong("last_update_download_id", id);
            sendReply(4, 0, payload);
        } catch (Exception e) {
            Logger.logVerbose(Log.getStackTraceString(e));
        }
    }

	/**
	 * arg1 echoes the client id, arg2 holds the error code, and replyTo lets the client answer.
	 * Any send failure is swallowed, including the NullPointerException when no client has been
	 * recorded or the service was destroyed.
	 */
	void sendReply(int action, int errorcode, Bundle payload) {
		Message message = Message.obtain(null, action);
		message.replyTo = serviceMessenger;
		message.arg1 = clientId;
		message.arg2 = errorcode;
		if (payload != null)
			message.setData(payload);
		try {
			clientMessenger.send(message);
		} catch (Exception e) {
		}
	}
	
	void sendReplyMessage(int action, int errorcode, String payload) {
		Bundle payloadData = new Bundle();
		payloadData.putString("update_msg", payload);
		sendReply(action, errorcode, payloadData);
	}

	void sendReplySerializable(int action, int errorcode, String payloadName, Serializable payload) {
		Bundle payloadData = new Bundle();
		// A null or empty name, or a null payload, sends an empty bundle instead.
		if (payloadName != null && payloadName.length() > 0) {
			if (payload != null) {
				payloadData.putSerializable(payloadName, payload);
			}
		}
		sendReply(action, errorcode, payloadData);
	}

    void sendDownloadId(long id) {
        Bundle payloadData = new Bundle();
        payloadData.putLong("last_update_download_id", id);
        sendReply(11, 0, payloadData);
    }
}
