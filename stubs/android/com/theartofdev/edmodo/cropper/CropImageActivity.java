// Stand-in for the Android Image Cropper library, which no registry serves: lets the user pick a
// picture, crops it to the square frame in its centre and hands back the cropped file's Uri, or
// the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    static final int PICK_IMAGE_REQUEST_CODE = 7203;

    /**
     * No crop screen is shown and the guidelines extra is never read, whereas the library's
     * activity displays a frame the user can adjust before it returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_URI, cortar(data.getData())));
            } catch (Exception e) {
                setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
            }
        }
        finish();
    }

    private Uri cortar(Uri origem) throws IOException {
        Bitmap imagem;
        try (InputStream in = getContentResolver().openInputStream(origem)) {
            imagem = BitmapFactory.decodeStream(in);
        }
        if (imagem == null) {
            throw new IOException("Not a picture: " + origem);
        }
        int lado = Math.min(imagem.getWidth(), imagem.getHeight());
        Bitmap cortada = Bitmap.createBitmap(imagem, (imagem.getWidth() - lado) / 2, (imagem.getHeight() - lado) / 2, lado, lado);
        File arquivo = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(arquivo)) {
            cortada.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(arquivo);
    }
}
