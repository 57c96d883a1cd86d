// Stand-in for xUtils 2 (com.lidroid.xutils): view injection by @ContentView, @ViewInject and @OnClick.
// Not the library's code.
package com.lidroid.xutils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the @ContentView layout, then fills the fields and click handlers from the activity's views. */
    public static void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); isOwnClass(c); c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                activity.setContentView(contentView.value());
                break;
            }
        }
        injectMembers(activity, activity, null);
    }

    /** For a fragment whose view has been created (called from onViewCreated). */
    public static void inject(Fragment fragment) {
        inject(fragment, fragment.getView());
    }

    /** Fills the fields and click handlers of holder from the views under root. */
    public static void inject(Object holder, View root) {
        injectMembers(holder, null, root);
    }

    private static boolean isOwnClass(Class<?> c) {
        if (c == null || c == Object.class) {
            return false;
        }
        String name = c.getName();
        return !name.startsWith("android.") && !name.startsWith("java.");
    }

    private static View find(Activity activity, View root, int id) {
        if (activity != null) {
            return activity.findViewById(id);
        }
        return root == null ? null : root.findViewById(id);
    }

    private static void injectMembers(final Object holder, Activity activity, View root) {
        for (Class<?> c = holder.getClass(); isOwnClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) {
                    continue;
                }
                View view = find(activity, root, viewInject.value());
                if (view == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(holder, view);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            method.invoke(holder, v);
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            throw new RuntimeException(cause);
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException(e);
                        }
                    }
                };
                for (int id : onClick.value()) {
                    View view = find(activity, root, id);
                    if (view != null) {
                        view.setOnClickListener(listener);
                    }
                }
            }
        }
    }
}
