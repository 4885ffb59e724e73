/*
 * Builds a plain-text summary of the device's displays for diagnostics: getDisplayInfo collects
 * Display objects, describeDisplay formats the height and width of each, and getRotationText
 * appends that display's rotation. Every value is prefixed by its display id, so one display
 * yields, for example, "0.height: 1920, 0.width: 1080, 0.rotation: ROTATION_0" followed by a
 * newline. On newer API levels the platform calls go through reflection. Failures there give
 * shorter or empty text instead of exceptions.
 */
package app.diagnostics;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import app.lifecycle.SdkVersion;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * Utility class for getting information of display in Android mobile.
 *
 */
public abstract class DisplayInfo {

    private static final String LOG_TAG = "[NELO2] DisplayUtil";

    static final SparseArray displayCache = new SparseArray();
    static final SparseArray rotationCache = new SparseArray();

    /**
     * Calls getRotation reflectively and maps the four Surface constants to their names; any other
     * value is written as its number. The id and label are appended only after invoke succeeds, so
     * a reflective failure returns an empty string. That display's text then ends with the
     * trailing comma from describeDisplay and no newline.
     */
    private static String getRotationText(Display display)
    {
        StringBuilder sb = new StringBuilder();
        try {
            int rotation = (int) display.getClass().getMethod("getRotation").invoke(display);
            sb.append(display.getDisplayId()).append(".rotation: ");

            switch (rotation)
            {
                case Surface.ROTATION_90:
                    sb.append("ROTATION_90");
                    break;
                case Surface.ROTATION_180:
                    sb.append("ROTATION_180");
                    break;
                case Surface.ROTATION_270:
                    sb.append("ROTATION_270");
                    break;
                case Surface.ROTATION_0:
                    sb.append("ROTATION_0");
                    break;
                default:
                    sb.append(rotation);
            }
            sb.append('\n');
        }
        catch (SecurityException se)
        {
        }
        catch (NoSuchMethodException ne)
        {
        }
        catch (IllegalArgumentException ie)
        {
        }
        catch (IllegalAccessException ie)
        {
        }
        catch (InvocationTargetException ie)
        {
        }
        return sb.toString();
    }

    /**
     * Returns height, then width, then rotation for one display, each labelled with the display
     * id.
     */
    private static Object describeDisplay(Display display)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        StringBuilder sb = new StringBuilder();
        sb.append(display.getDisplayId())
                .append(".height: ")
                .append(display.getHeight())
                .append(", ");
        sb.append(display.getDisplayId())
                .append(".width: ")
                .append(display.getWidth())
                .append(", ");


        sb.append(getRotationText(display));
        return sb.toString();
    }

    public static String getDisplayInfo(Context context)
    {
        StringBuilder displayInfo = new StringBuilder();

        try
        {
            Display[] displays = null;
            // Below API 17 (JELLY_BEAN_MR1), only the default display from WindowManager is
            // reported.
            if (SdkVersion.getSdkInt() < Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                displays = new Display[1];
                displays[0] = windowManager.getDefaultDisplay();
            } else {
                try {

                    Field field = null;
                    String name = "DISPLAY_SERVICE";
                    // Reads the name from the static Context.DISPLAY_SERVICE field reflectively,
                    // which is why field.get takes null. It then invokes the service's getDisplays
                    // to list every display.
                    field = context.getClass().getField(name);

                    Object varValue = field.get(null);
                    String value = (String) varValue;

                    Object service = context.getSystemService(value);
                    displays = (Display[])
                            service.getClass().getMethod("getDisplays").invoke(service);

                }catch (IllegalArgumentException e){
                    // Each reflective failure is logged and leaves displays null, so the method
                    // returns an empty string rather than the fallback text below.
                    Log.w(LOG_TAG, "Error while collecting DisplayManager data: ", e);

                }catch (SecurityException e){
                    Log.w(LOG_TAG, "Error while collecting DisplayManager data: ", e);

                }catch(IllegalAccessException e) {
                    Log.w(LOG_TAG, "Error while collecting DisplayManager data: ", e);

                }catch (NoSuchFieldException e){
                    Log.w(LOG_TAG, "Error while collecting DisplayManager data: ", e);

                }catch (NoSuchMethodException e){
                    Log.w(LOG_TAG, "Error while collecting DisplayManager data: ", e);

                }catch (InvocationTargetException e){
                    Log.w(LOG_TAG, "Error while collecting DisplayManager data: ", e);
                }

            }

            if(displays != null) {
                for (Display dis : displays) {
                    displayInfo.append(describeDisplay(dis));
                }
            }

        } catch (Exception e) {
            // Any other exception, such as one from a null context, discards partial output and
            // returns this fixed text.
            return "No Infomation";
        }

        return displayInfo.toString();
    }
}
