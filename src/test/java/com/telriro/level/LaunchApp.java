/*
 * Drives the app end to end under Robolectric with native graphics and prints what a user would
 * see. It registers an accelerometer, magnetometer and gravity sensor on the application's sensor
 * manager, builds the splash screen, and runs the main looper so the splash starts its next
 * screen. It then builds the main screen from that same intent and pushes fixed readings to the
 * listeners the screen registered. Finally it prints the computed heading and the whole view tree,
 * and writes a PNG of the decor view. The sensors are added before either screen is built, because
 * the main screen checks for them while it is set up and shows a warning dialog when they are
 * missing (see MainActivityTest).
 */
package com.telriro.level;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.telriro.level.app.MainActivity;
import com.telriro.level.app.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the app as a launcher would (not a *Test: surefire skips it): the splash, then the main
 * screen on a device with the three sensors lying flat; prints the screen and
 * writes its picture to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GRAVITY}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView loading = splash.findViewById(R.id.loadingText);
        System.out.println("Splash shows: \"" + loading.getText() + "\" (bold: " + loading.getTypeface().isBold() + ")");
        // Runs the splash's posted main-looper work, which is when it starts the next screen;
        // reading the next started activity before this could find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opens: " + next.getComponent().getClassName());

        // Built with the splash's own intent, so the main screen receives whatever the splash put
        // into it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Gravity straight down, magnetic north 45 degrees to the left of the top edge.
        float[][] readings = {{0f, 0f, 9.81f}, {-21f, 21f, -40f}};
        int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD};
        // Each reading is sent 100 times so the main screen's filtering settles on it;
        // MainActivityTest needs 50 and 200 sends for the same. All accelerometer readings go
        // first, then all magnetometer ones.
        for (int i = 0; i < 2; i++) {
            for (int n = 0; n < 100; n++) {
                Sensor sensor = sensors.getDefaultSensor(types[i]);
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(sensor).setValues(readings[i]).setTimestamp(n).build(), sensor);
            }
        }
        // MainActivityTest pins north along +y to a bearing of 0 and north along +x to 270, so
        // north at (-21, 21), halfway between -x and +y, should print about 45.
        System.out.println("Heading: " + main.getBinding().getSurfaceView().getNorthAngle() + "°");
        dump(main.getWindow().getDecorView(), "");

        View root = main.getWindow().getDecorView();
        // setup has laid out the decor view, so its size is non-zero; createBitmap throws
        // IllegalArgumentException for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if there is no
        // target directory there.
        File out = new File("target/main-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /**
     * Prints one line per view, depth first, indenting two spaces per level. Each line holds the
     * class name, the id's entry name, the text of a TextView or "image set" for an ImageView with
     * a drawable, and the laid-out width x height.
     */
    private static void dump(View view, String indent) {
        // getResourceEntryName throws Resources.NotFoundException for an id with no resource
        // entry, such as one from View.generateViewId, which would stop the dump.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String state = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) state = " image set";
        System.out.println(indent + view.getClass().getSimpleName() + id + state + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
