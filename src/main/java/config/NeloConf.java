package config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on the Application class: the resources of the crash dialog.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NeloConf {
    /**
     * Runtime retention lets these be read by reflection. 0, the default, is never a valid
     * resource id.
     */
    int resDialogIcon() default 0;

    int resDialogText() default 0;

    int resDialogTitle() default 0;
}
