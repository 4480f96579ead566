/*
 * Keeps a process-wide singleton Application that other code reaches through getInstance, and
 * offers helpers for the app's private files, cache images and screen metrics. onCreate runs
 * before any of these helpers. It records the instance and sets the shared date format. It also
 * copies the bundled database from raw resources when no database file exists yet, then bumps a
 * launch counter stored through Prefs. File names go through getFileStreamPath/openFileOutput for
 * the files directory, while cached images use an "img_<name>.<fmt>" path under the cache
 * directory.
 */
package com.i428.sylefen.core;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import com.i428.sylefen.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SpyApplication extends Application {
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static SpyApplication instance = null;
    private boolean initialized;
    private int launchCount;
    private Handler handler;
    /**
     * onCreate sets this to -1 to mean "not read yet", and dpToPx fills it from the display
     * metrics on first use.
     */
    private float density;
    private SimpleDateFormat dateFormat = null;

    public synchronized static SpyApplication getInstance() {
        return instance;
    }

    /**
     * Handles only "jpg", "jpeg" and "png"; for any other format nothing is written. Both formats
     * pass quality 10, which Android ignores for lossless PNG. Exceptions are printed and
     * swallowed, so callers cannot tell whether the write succeeded.
     */
    private void compressToStream(Bitmap bitmap, String fmt, FileOutputStream fos) {
        try {
            if (fmt.equals("jpg") || fmt.equals("jpeg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, fos);
                fos.flush();
                fos.close();
            } else if (fmt.equals("png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, fos);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates with no parent and returns null when inflation throws InflateException.
     */
    public View inflateView(int rid) {
        View view = null;
        try {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(rid, null);
        } catch (InflateException e) {

        }
        return view;
    }

    /**
     * Builds the name from a timestamp precise to the millisecond. If "<stamp>.jpg" already exists
     * it tries "<stamp>_2.jpg", then "<stamp>_3.jpg", and so on. The chosen name is returned even
     * when the write fails.
     */
    public String saveBitmap(Bitmap bitmap) {
        Context ctx = getApplicationContext();
        FileOutputStream fos;

        Date now = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssS");
        String nowStr = df.format(now);

        File file = ctx.getFileStreamPath(nowStr + ".jpg");
        int size = 1;
        while (file.exists()) {
            size++;
            file = ctx.getFileStreamPath(nowStr + "_" + size + ".jpg");
        }
        // Rebuilds the name the loop settled on: size 1 means the plain name, otherwise "_<size>"
        // is inserted before ".jpg".
        nowStr = nowStr + (size == 1 ? "" : ("_" + size)) + ".jpg";
        try {
            fos = ctx.openFileOutput(nowStr, Context.MODE_PRIVATE);
            this.compressToStream(bitmap, "jpg", fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowStr;
    }

    /**
     * Reads the whole file as UTF-8 in 512-character chunks until read returns -1. Any exception,
     * including a missing file, makes it return null.
     */
    public String readFile(String fname) {
        String data = null;
        Context ctx = this.getApplicationContext();
        try {
            InputStreamReader reader = new InputStreamReader(ctx.openFileInput(fname), "UTF-8");
            char[] sz = new char[512];
            int len = 0;
            StringBuilder sb = new StringBuilder();
            while ((len = reader.read(sz, 0, 512)) > 0) {
                sb.append(sz, 0, len);
            }
            reader.close();
            data = sb.toString();
        } catch (Exception e) {

        }
        return data;
    }

    /**
     * Writes to "<name>.<fmt>" in the files directory, replacing any existing file. The format
     * string decides the encoding in compressToStream.
     */
    public void saveBitmapNamed(Bitmap bitmap, String name, String fmt) {
        Context ctx = getApplicationContext();
        FileOutputStream fos;
        try {
            fos = ctx.openFileOutput(name + "." + fmt, Context.MODE_PRIVATE);
            this.compressToStream(bitmap, fmt, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * MODE_PRIVATE without append replaces any previous contents. The text is written as UTF-8 so
     * that readFile can decode it.
     */
    public void writeFile(String data, String fname) {
        Context ctx = this.getApplicationContext();
        try {
            OutputStreamWriter writer = new OutputStreamWriter(ctx.openFileOutput(fname, Context.MODE_PRIVATE), "UTF-8");
            writer.write(data);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setInitialized(boolean state) {
        initialized = state;
    }

    /**
     * The cast requires the resource to be a BitmapDrawable; any other drawable type throws
     * ClassCastException.
     */
    public Bitmap loadBitmapResource(int rid) {
        return ((BitmapDrawable) getResources().getDrawable(rid)).getBitmap();
    }

    /**
     * Returns null if the file is missing or if BitmapFactory cannot decode it.
     */
    public Bitmap loadBitmapFile(String name) {
        Bitmap retBitmap = null;
        try {
            File file = getApplicationContext().getFileStreamPath(name);
            if (file.exists()) {
                FileInputStream fis = getApplicationContext().openFileInput(name);
                retBitmap = BitmapFactory.decodeStream(fis);
                fis.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return retBitmap;
    }

    /**
     * The "img_<name>.<fmt>" path is built the same way in cacheBitmap and deleteCachedBitmap; all
     * three must keep the same pattern to find each other's files.
     */
    public Bitmap loadCachedBitmap(String name, String fmt) {
        Bitmap bmp = null;
        try {
            File file = new File(getCacheDir().getAbsolutePath() + File.separator + "img_" + name + "." + fmt);
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                bmp = BitmapFactory.decodeStream(fis);
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Returns null only when creating the stream throws. Failures inside compressToStream are
     * swallowed there, so the file is still returned.
     */
    public File cacheBitmap(Bitmap bitmap, String name, String fmt) {
        File file = null;
        try {
            file = new File(getCacheDir().getAbsolutePath() + File.separator + "img_" + name + "." + fmt);
            FileOutputStream fos = new FileOutputStream(file);
            this.compressToStream(bitmap, fmt, fos);
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    public String getVersionName() {
        String retVal = null;
        try {
            // Returns null if the package lookup throws.
            retVal = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return retVal;
    }

    public int getScreenWidth() {
        return getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public int dpToPx(int dp) {
        if (density < 0) {
            density = getApplicationContext().getResources().getDisplayMetrics().density;
        }
        return (int) (dp * density + 0.5f);
    }

    /**
     * Null names are ignored, and the result of delete is not checked.
     */
    public void removeFile(String name) {
        if (name == null) return;
        File file = getApplicationContext().getFileStreamPath(name);
        if (file.exists()) file.delete();
    }

    public void deleteCachedBitmap(String name, String fmt) {
        try {
            File file = new File(getCacheDir().getAbsolutePath() + File.separator + "img_" + name + "." + fmt);
            if (file.exists()) file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getScreenHeight() {
        return getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public int getLaunchCount() {
        return launchCount;
    }


    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SimpleDateFormat is not thread-safe, so code sharing this instance across threads has to
        // serialize its use.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        density = -1;
        FileOutputStream fos = null;
        InputStream is = null;
        // The copy runs only when the database file is absent, so later launches keep whatever the
        // app has written since.
        File dbFile = this.getDatabasePath("spydb.db");
        if (!dbFile.exists()) {
            // Copy the bundled database from raw resources on first launch
            try {
                String dbPath = dbFile.getAbsolutePath();
                // strip the "spydb.db" file name to get the directory
                dbPath = dbPath.substring(0, dbPath.length() - 8);
                File dir = new File(dbPath);
                if (!dir.exists()) {
                    // mkdir creates only the last directory level, not missing parents.
                    dir.mkdir();
                }
                dbFile = new File(dir, "spydb.db");
                if (!dbFile.exists()) {
                    dbFile.createNewFile();
                }
                fos = new FileOutputStream(dbFile);
                is = getResources().openRawResource(R.raw.spywords);
                byte[] buf = new byte[4096];
                int len = 0;
                // Copies in 4096-byte chunks until read returns -1 at the end of the resource.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                is.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("application", e.toString());
            }
        }

        // launchCount holds the value stored before this launch, and the stored value becomes one
        // higher.
        launchCount = Prefs.getInstance().getInt("spy_launch_count");
        Prefs.getInstance().putInt("spy_launch_count", launchCount + 1);
        // Set even when the database copy failed, because that exception is caught above.
        this.initialized = true;
    }

}
