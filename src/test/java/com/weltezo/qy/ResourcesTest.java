/*
 * Checks under Robolectric that the generated resources match R. Every non-styleable R field
 * resolves back to its own type and name, and every layout inflates, with all layouts together
 * holding every R.id. The themes and dialog styles carry the expected window flags, and two custom
 * styleables read their attributes. All tests share one application context and its Resources, and
 * flag reads a single boolean attribute from a style.
 */
package com.weltezo.qy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyFieldResolvesToItsOwnResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields are int arrays and attribute indexes, not resource ids, so getInt
            // would fail or compare the wrong thing.
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // getResourceName gives package:type/entry, so a field whose number points at
                // another resource, e.g. a layout id landing on a string, fails with both names
                // shown.
                assertEquals("com.weltezo.qy:" + type.getSimpleName() + "/" + field.getName(), res.getResourceName(id));
            }
        }
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals("5秒后自动登录", res.getString(R.string.qs_auto_login_countdown, 5));
        // 0xFF666666 is an opaque ARGB gray; the null theme means the color is read without theme
        // resolution.
        assertEquals(0xFF666666, res.getColor(R.color.qs_gray_6, null));
        // A fully transparent color has every channel zero, so it reads as 0.
        assertEquals(0, res.getColor(R.color.qs_transparent, null));
    }

    @Test
    public void everyLayoutInflatesAndHoldsEveryId() throws Exception {
        // Inflating through the full-screen theme lets layouts that reference theme attributes
        // resolve them.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.QSGame_Theme_FullScreen));
        Set<Integer> found = new HashSet<>();
        for (Field layout : R.layout.class.getFields()) {
            // A null parent still builds the whole view tree; only the root's layout params are
            // left unset.
            collectIds(inflater.inflate(layout.getInt(null), null), found);
        }
        for (Field id : R.id.class.getFields()) {
            // The field name is the failure message, so an id that no layout defines is named
            // directly.
            assertTrue(id.getName(), found.contains(id.getInt(null)));
        }
    }

    private static void collectIds(View view, Set<Integer> found) {
        found.add(view.getId());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectIds(group.getChildAt(i), found);
        }
    }

    @Test
    public void themesAreFullScreenAndDialogsFloat() {
        for (int theme : new int[] {R.style.QSGame_Theme_FullScreen, R.style.QSGame_Theme_Translucent_FullScreen}) {
            assertTrue(flag(theme, android.R.attr.windowFullscreen));
            assertTrue(flag(theme, android.R.attr.windowNoTitle));
            // Translucency is expected only for the translucent theme and must be false for the
            // plain one.
            assertEquals(theme == R.style.QSGame_Theme_Translucent_FullScreen, flag(theme, android.R.attr.windowIsTranslucent));
        }
        for (int dialog : new int[] {R.style.QSGame_Dialog, R.style.QSGame_AgeTips_Dialog}) {
            assertTrue(flag(dialog, android.R.attr.windowIsFloating));
            assertTrue(flag(dialog, android.R.attr.windowNoTitle));
            // The default -1 differs from 0, so a dialog with no window background fails instead
            // of passing as transparent.
            assertEquals(0, app.obtainStyledAttributes(dialog, new int[] {android.R.attr.windowBackground}).getColor(0, -1));
        }
    }

    private boolean flag(int style, int attr) {
        TypedArray values = app.obtainStyledAttributes(style, new int[] {attr});
        // An attribute the style leaves unset reads as false, which fails the true checks above.
        return values.getBoolean(0, false);
    }

    @Test
    public void styleablesReadTheirAttributes() {
        // The attribute values are references, which obtainStyledAttributes resolves to the actual
        // color and drawable.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dotColor, "@color/qs_gray_6")
                .addAttribute(R.attr.delSrc, "@drawable/qs_delete")
                .build();
        assertEquals(0xFF666666, app.obtainStyledAttributes(attrs, R.styleable.DottedLine)
                .getColor(R.styleable.DottedLine_dotColor, 0));
        TypedArray delete = app.obtainStyledAttributes(attrs, R.styleable.ETWithDelete);
        // getResourceId returns the drawable the reference names, so this checks the reference
        // rather than only that some drawable loaded.
        assertEquals(R.drawable.qs_delete, delete.getResourceId(R.styleable.ETWithDelete_delSrc, 0));
        assertNotNull(delete.getDrawable(R.styleable.ETWithDelete_delSrc));
    }
}
