// Stand-in for the image-picker library's activity (Dhaval2404 ImagePicker), which no registry
// serves. It asks the camera (its small picture) or a gallery for an image, crops it to the
// builder's ratio, scales it into its maximum size, writes it as JPEG to the app's files and
// returns the file's URI; an error returns result 64 with its message in "extra.error".
package imagepick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImagePickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult("CAMERA".equals(getIntent().getStringExtra("source"))
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(save(read(data)))));
            } catch (Exception e) {
                setResult(64, new Intent().putExtra("extra.error", String.valueOf(e.getMessage())));
            }
        }
        finish();
    }

    private Bitmap read(Intent data) throws IOException {
        Bitmap image;
        if (data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                image = BitmapFactory.decodeStream(in);
            }
        } else {
            image = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        }
        if (image == null) {
            throw new IOException("The picked file is not an image");
        }
        return image;
    }

    private File save(Bitmap image) throws IOException {
        Intent options = getIntent();
        int w = image.getWidth();
        int h = image.getHeight();
        // Crops the centre to the ratio at once with no screen shown, whereas the library opens an
        // interactive crop screen where the user picks the area.
        if (options.getBooleanExtra("crop", false)) {
            float ratio = options.getFloatExtra("cropX", 1) / options.getFloatExtra("cropY", 1);
            int cw = Math.min(w, Math.round(h * ratio));
            int ch = Math.min(h, Math.round(w / ratio));
            image = Bitmap.createBitmap(image, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        int maxWidth = options.getIntExtra("maxWidth", 0);
        int maxHeight = options.getIntExtra("maxHeight", 0);
        float scale = Math.min((float) maxWidth / image.getWidth(), (float) maxHeight / image.getHeight());
        if (maxWidth > 0 && maxHeight > 0 && scale < 1) {
            image = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale), Math.round(image.getHeight() * scale), true);
        }
        long maxSize = options.getLongExtra("maxSize", 0);
        ByteArrayOutputStream out;
        int quality = 100;
        do {
            out = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (maxSize > 0 && out.size() > maxSize && quality > 0);
        File file = new File(getFilesDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.writeTo(stream);
        }
        return file;
    }
}
