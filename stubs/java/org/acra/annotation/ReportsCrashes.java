/*
 * Stand-in for ACRA's org.acra.annotation.ReportsCrashes (the maker's fork, which has
 * reportFileSDCardDir). The annotation only, with the elements QuavafenApplication uses;
 * nothing reads it.
 */
package org.acra.annotation;

import org.acra.ReportingInteractionMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReportsCrashes {
    ReportingInteractionMode mode();

    String reportFileSDCardDir();

    int resDialogTitle();

    int resDialogText();

    int resDialogOkToast();

    int resDialogIcon();

    int resDialogCommentPrompt();

    int resNotifIcon();

    int resNotifTitle();

    int resNotifText();

    int resNotifTickerText();
}
