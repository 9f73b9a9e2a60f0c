package utils;

import android.app.Activity;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the text of picked files and of the bundled assets.
 */
public final class FileHelper {
    public final Activity activity;

    public FileHelper(Activity activity) {
        this.activity = activity;
    }

    /** The text of a picked file, its lines joined with "\n"; "" when it can't be read. */
    public String readContent(Uri uri) {
        try {
            return read(activity.getContentResolver().openInputStream(uri));
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    public String readText(Uri uri) {
        return readContent(uri);
    }

    /** The text of an asset, its lines joined with "\n"; "" when it can't be read. */
    public String load(String assetPath) {
        try {
            return read(activity.getAssets().open(assetPath));
        } catch (IOException e) {
            return "";
        }
    }

    public String loadAsset(String assetPath) {
        return load(assetPath);
    }

    private static String read(InputStream stream) throws IOException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(line);
            }
        }
        return text.toString();
    }
}
