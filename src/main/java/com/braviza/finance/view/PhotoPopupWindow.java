/*
 * Bottom sheet that offers camera, album or cancel, with its results coming back through the host
 * Activity. show or showWithCrop records the caller's requestCode and whether to crop. The
 * Activity must forward onActivityResult to handleActivityResult, which treats 9001 as a camera
 * result, 9002 as an album pick and 9003 as the crop result. That method turns the returned Uri
 * into a file path and, if cropping is on, sends it through a crop activity that comes back as
 * 9003. It finally reports the stored requestCode and the path to OnPhotoSelectedListener.
 */
package com.braviza.finance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.util.DialogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片弹窗
 *
 */
public class PhotoPopupWindow extends DimPopupWindow {

    /**
     * Used as the context for the MediaStore query and to start the crop activity, so the crop
     * result is delivered to this Activity's onActivityResult.
     */
    Activity activity;

    /** 拍照保存位置 */
    File photoFile;

    /** 是否要剪切 */
    private boolean cropEnabled;

    /** Activity中请求处理代码 */
    private int requestCode;

    /**
     * When null, camera and album results are dropped, and a crop result is neither saved nor
     * reported.
     */
    private OnPhotoSelectedListener listener;

    /** 回调接口 */
    public interface OnPhotoSelectedListener {
        void onPhotoSelected(int requestCode, String path);
    }

    public PhotoPopupWindow(Activity context, OnPhotoSelectedListener listener) {
        super(context);
        activity = context;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_photo_popup_window, null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PhotoPopupWindow);
        setBackgroundDrawable(new ColorDrawable(0x0));

        setOnDismissListener(new PhotoDismissListener(this));

        TextView camera = (TextView) view.findViewById(R.id.camera);
        camera.setOnClickListener(new CameraClickListener(this));

        TextView album = (TextView) view.findViewById(R.id.album);
        album.setOnClickListener(new AlbumClickListener(this));

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new PhotoCancelClickListener(this));
    }

    /**
     * The requestCode stored here is the one reported to the listener, not the 9001 to 9003 codes
     * the Activity receives, so one popup can serve several callers.
     */
    public void showWithCrop(int requestCode, boolean enabled) {
        this.requestCode = requestCode;
        cropEnabled = enabled;

        setWindowDim(true);
        showAtLocation(new View(activity), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same as showWithCrop with cropping turned off.
     */
    public void show(int code) {
        requestCode = code;
        cropEnabled = false;

        setWindowDim(true);
        showAtLocation(new View(activity), Gravity.BOTTOM, 0, 0);
    }

    /** 处理Activity的onActivityResult */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays empty and nothing is reported unless resultCode is RESULT_OK and the request code
        // is one of the three handled.
        String photoPath = "";

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                // 拍摄
                case 9001: {
                    // Camera result: the image is read from photoFile, which must already point at
                    // the captured file because it is passed straight to Uri.fromFile.
                    photoPath = resolvePath(Uri.fromFile(photoFile));

                    // With cropping on, the listener is not called yet; it is called when the crop
                    // activity returns with 9003.
                    if (cropEnabled) {
                        startCrop(photoPath);
                    } else {
                        if (listener != null) {
                            listener.onPhotoSelected(this.requestCode,
                                    photoPath);
                        }
                    }
                }

                    break;

                // 相册
                case 9002: {
                    // Album result: data carries the picked image's Uri, and a content Uri is
                    // turned into a file path through the MediaStore DATA column.
                    Uri originUri = data.getData();
                    photoPath = resolvePath(originUri);

                    if (cropEnabled) {
                        startCrop(photoPath);
                    } else {
                        if (listener != null) {
                            listener.onPhotoSelected(this.requestCode,
                                    photoPath);
                        }
                    }
                }

                    break;

                // 裁剪回来
                case 9003:
                    // Crop result: the bitmap returned in the Intent is written to a new file
                    // chosen by prepareStorage, and that file's path is reported.
                    if (listener != null) {
                        // 把裁剪后的图片保存到文件
                        saveCroppedBitmap(data);

                        photoPath = resolvePath(Uri.fromFile(photoFile));
                        listener.onPhotoSelected(this.requestCode, photoPath);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /** 处理存储设备 */
    final boolean prepareStorage() {
        boolean isSuccessful = true;

        String cardState = Environment.getExternalStorageState();

        // 当外存卡装载正常时
        if (cardState.equals(Environment.MEDIA_MOUNTED)) {
            String filePath = Environment.getExternalStorageDirectory()
                    + File.separator + "photo" + File.separator;
            File dir = new File(filePath);
            dir.mkdirs();
            filePath += "photo_" + System.currentTimeMillis() + ".jpg";

            photoFile = new File(filePath);
        } else {
            isSuccessful = false;

            DialogUtils.showToast(context, "请插入SD卡");
        }

        return isSuccessful;
    }

    /** 处理照片路径 */
    @SuppressLint("NewApi")
    private String resolvePath(Uri originUri) {
        String photoPath = "";

        if (originUri != null && !TextUtils.isEmpty(originUri.toString())) {
            photoPath = originUri.toString();

            // 相册的URI
            if (photoPath.startsWith("content://")) {
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                CursorLoader loader = new CursorLoader(activity, originUri,
                        filePathColumn, null, null, null);
                // Called directly, loadInBackground runs the query on the calling thread.
                Cursor cursor = loader.loadInBackground();
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                cursor.moveToFirst();

                photoPath = cursor.getString(columnIndex);
                cursor.close();
            } else if (photoPath.startsWith("file://")) {
                photoPath = photoPath.replace("file://", "");
            }
        }

        return photoPath;
    }

    /**
     * Asks the platform crop activity for a square 200x200 image returned inline in the Intent
     * (return-data). saveCroppedBitmap later reads it from the "data" extra, and the result
     * arrives at the Activity with request code 9003.
     */
    private void startCrop(String path) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 9003);
    }

    /**
     * Writes the bitmap as PNG, where the quality value 100 has no effect, into the file chosen by
     * prepareStorage. The finally block closes the stream whether or not opening or writing
     * failed.
     */
    private void saveCroppedBitmap(Intent data) {
        if (prepareStorage()) {
            Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");

            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(photoFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (null != stream) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
