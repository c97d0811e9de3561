/*
 * Prepares pictures for display and upload. getGlideUrl gives Glide the same headers OkhttpManager
 * supplies, so it can load server images. compressToFile writes a scaled, size-bounded JPEG copy
 * under CompressPath, and saveExif carries the original's metadata onto that copy through
 * EXIF_TAGS. addTextWater uses the same tag list after it redraws a picture in place. The delete
 * helpers remove those local files afterwards, while addRadioButton and bitmapToBase64 stand on
 * their own.
 */
package cydaria.gtkj.com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片处理: loading with the server's headers, compressing, watermarking and deleting local
 * copies.
 */
public class ImageUtils {
    /**
     * Compressed copies are written here, so the picked or taken original stays untouched.
     */
    public static final String CompressPath = PathUtils.GuantangDir + "/Compress";
    /**
     * The longest side a compressed copy keeps; larger pictures are scaled down first.
     */
    private static final int MAX_SIDE = 1920;

    /**
     * 图片地址加上请求头: server images need the same headers as the app's requests. An empty
     * address gives null, which Glide shows as its fallback.
     */
    public static GlideUrl getGlideUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        for (Map.Entry<String, String> entry : OkhttpManager.getHeader().entrySet()) {
            // Entries with a null value are left out rather than added as headers.
            if (entry.getValue() != null) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return new GlideUrl(url, builder.build());
    }

    /**
     * 压缩图片到新文件: scales the picture down to at most MAX_SIDE pixels on its longest side and
     * lowers the JPEG quality until the file is at most maxKb kilobytes (or the quality reaches
     * 10). Returns the new file's path, or the original path when it cannot be read.
     */
    public static String compressToFile(String path, int maxKb) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the size is read into options, not the pixels, so the
        // sample factor can be chosen before any large bitmap is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A size of zero or less means the file could not be decoded as a picture; the caller then
        // gets its own path back and must not treat it as a new copy.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        // The sample doubles while one more halving still leaves the longest side at or above
        // MAX_SIDE, so the decoded picture is never smaller than MAX_SIDE. For example, 4000 px
        // gives 4000/2 = 2000 ≥ 1920, so sample 2; then 4000/4 = 1000 stops it, and about 2000 px
        // is decoded.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The power-of-two sample leaves the picture between MAX_SIDE and twice it, and this exact
        // scale brings it down. For example, 2000x1500 scales by 0.96 to 1920x1440.
        if (longest > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can hand back the same object when nothing changes, and recycling
            // it then would destroy the result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps through 90, 80 … 10, which is at most nine encodings. If the copy is still
        // over maxKb at quality 10, it is written anyway.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The bitmap is no longer needed, because the encoded bytes are already held in out.
        bitmap.recycle();
        File dir = new File(CompressPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the current milliseconds, an underscore, and the source name without its
        // last extension, plus .jpg. For example, IMG_1.png becomes <millis>_IMG_1.jpg.
        File file = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(out.toByteArray());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write falls back to the original path, the same as an unreadable source.
            return path;
        }
        return file.getAbsolutePath();
    }

    /**
     * 转存 exif: copies the picture information (time taken, orientation, place, camera) of the
     * original onto its compressed copy.
     */
    public static void saveExif(String oldPath, String newPath) {
        // Same paths are skipped; because compressToFile returns the original path on failure,
        // saveExif(old, result) then does nothing.
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath) || oldPath.equals(newPath)) {
            return;
        }
        try {
            ExifInterface oldExif = new ExifInterface(oldPath);
            ExifInterface newExif = new ExifInterface(newPath);
            copyExif(oldExif, newExif);
            newExif.saveAttributes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A picture re-encoded through Bitmap.compress carries none of the source's metadata, so only
     * these tags are brought back, by both saveExif and addTextWater.
     */
    private static final String[] EXIF_TAGS = {
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_DATETIME_DIGITIZED,
            ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_GPS_PROCESSING_METHOD,
            ExifInterface.TAG_FLASH, ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_ISO_SPEED_RATINGS
    };

    private static void copyExif(ExifInterface from, ExifInterface to) {
        for (String tag : EXIF_TAGS) {
            String value = from.getAttribute(tag);
            // Tags the source lacks are skipped instead of being written as empty.
            if (value != null) {
                to.setAttribute(tag, value);
            }
        }
    }

    /**
     * 加水印: writes the given lines (company, person and time, place...) in white over a dark band
     * at the bottom left of the picture, and saves it in place with its exif kept. Empty lines
     * are left out.
     */
    public static void addTextWater(String path, String... lines) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        List<String> texts = new ArrayList<>();
        if (lines != null) {
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    texts.add(line);
                }
            }
        }
        // With no text to draw, the file is not re-encoded at all and keeps its full quality.
        if (texts.isEmpty()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asks the decoder for a mutable bitmap, because Canvas can only draw on one; the next
        // line copies it when the decoder did not comply.
        options.inMutable = true;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return;
        }
        Bitmap bitmap = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        ExifInterface oldExif = null;
        try {
            oldExif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The exif orientation decides which edge is the bottom of the picture as it is shown.
        int orientation = oldExif == null ? ExifInterface.ORIENTATION_NORMAL
                : oldExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Only the three plain rotations are handled; flipped or transposed orientations are drawn
        // as if upright.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        boolean turned = degrees == 90 || degrees == 270;
        // For example, a 4000x3000 stored picture tagged ROTATE_90 is shown 3000 wide and 4000
        // tall.
        int shownWidth = turned ? bitmap.getHeight() : bitmap.getWidth();
        int shownHeight = turned ? bitmap.getWidth() : bitmap.getHeight();

        Canvas canvas = new Canvas(bitmap);
        // Draws in the coordinates of the picture as it is shown.
        canvas.rotate(-degrees);
        // Rotating by -degrees and then translating maps shown coordinates onto the stored pixels.
        // With 90, the shown top-left (0,0) lands on the stored (0, shownWidth), the bottom-left
        // corner, which the viewer turns to the top-left.
        if (degrees == 90) {
            canvas.translate(-shownWidth, 0);
        } else if (degrees == 180) {
            canvas.translate(-shownWidth, -shownHeight);
        } else if (degrees == 270) {
            canvas.translate(0, -shownHeight);
        }
        // Text scales with the shorter shown side but never drops below 16 px. For example,
        // 3000x4000 gives 3000/28 ≈ 107.1, so margin ≈ 53.6 and line height ≈ 139.3.
        float textSize = Math.max(16f, Math.min(shownWidth, shownHeight) / 28f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float margin = textSize / 2;
        float lineHeight = textSize * 1.3f;
        // The band is two margins plus one line height per text. With three lines on the 3000x4000
        // example that is 107.1 + 417.9 = 525, so bandTop = 3475.
        float bandTop = shownHeight - margin * 2 - lineHeight * texts.size();
        Paint bandPaint = new Paint();
        // An alpha of 80 out of 255 keeps the picture visible through the dark band.
        bandPaint.setColor(Color.argb(80, 0, 0, 0));
        canvas.drawRect(0, bandTop, shownWidth, shownHeight, bandPaint);
        // drawText takes a baseline, so adding textSize puts the first line's letters just below
        // the top margin.
        float y = bandTop + margin + textSize;
        for (String text : texts) {
            canvas.drawText(text, margin, y, paint);
            y += lineHeight;
        }
        // The original file is overwritten. Its orientation tag is restored below, so the viewer
        // still turns the picture and the band stays at the shown bottom.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap.recycle();
        // If the metadata could not be read before drawing, the rewritten file keeps none.
        if (oldExif != null) {
            try {
                ExifInterface newExif = new ExifInterface(path);
                copyExif(oldExif, newExif);
                newExif.saveAttributes();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as {@link #addTextWater(String, String...)}; the context is not needed for drawing.
     */
    public static void addTextWater(Context context, String path, String... lines) {
        addTextWater(path, lines);
    }

    /**
     * 图片轮播的指示点: adds count dots to the group and checks the first.
     */
    public static void addRadioButton(Context context, RadioGroup radioGroup, int count) {
        // Each dot is 8dp square with 3dp on either side.
        int size = ScreenUtils.dp2px(context, 8);
        int margin = ScreenUtils.dp2px(context, 3);
        for (int i = 0; i < count; i++) {
            RadioButton radioButton = new RadioButton(context);
            // RadioGroup tracks the checked button by view id, so each dot gets its own.
            radioButton.setId(android.view.View.generateViewId());
            // Removing the button drawable leaves only the circle selector background. Making the
            // dot not clickable means only code, not the user, moves the check.
            radioButton.setButtonDrawable(null);
            radioButton.setBackgroundResource(R.drawable.selector_circle);
            radioButton.setClickable(false);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            radioGroup.addView(radioButton, params);
        }
        // Dots are added after whatever the group already holds, and the group's first child, not
        // necessarily a new dot, is the one checked.
        if (radioGroup.getChildCount() > 0) {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        }
    }

    /**
     * 图片转 base64 (PNG, without line breaks)
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // A null bitmap gives an empty string rather than null.
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 删除本地文件 (the compressed copies once they are sent)
     */
    public static void deleteFiles(List<File> files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file != null && file.exists()) {
                // The result of delete is ignored, so a file that cannot be removed is passed over
                // silently.
                file.delete();
            }
        }
    }

    /**
     * Deletes only the image files of the list: images are sent as compressed copies, while videos
     * are the user's originals and are kept.
     */
    public static void deleteImageFiles(List<File> files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only paths the library recognises as images are deleted; every other file in the
            // list stays on disk.
            if (file != null && com.blankj.utilcode.util.ImageUtils.isImage(file.getPath())) {
                file.delete();
            }
        }
    }

    /**
     * 按路径删除本地文件
     */
    public static void deleteFilePaths(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            // Empty entries are skipped and missing files are ignored.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }
}
