// Stand-in for ARouter's com.alibaba.android.arouter.launcher.ARouter (arouter-api is served, but
// its init looks for the route tables in the APK's dex files, which don't exist here). init()
// finds the `ARouter$$Root$$*` and `ARouter$$Providers$$*` tables in the package
// com.alibaba.android.arouter.routes on the class path, loads a group's table on the first use of
// one of its paths, starts activities, creates fragments, creates each provider once (calling its
// init) and runs the `$$ARouter$$Autowired` injectors. A path with no route is logged and gives
// null, as ARouter does.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final ARouter INSTANCE = new ARouter();
    private static volatile boolean hasInit;
    private static Context mContext;

    private final Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Map<String, RouteMeta> providersIndex = new HashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private final Map<String, ISyringe> syringes = new HashMap<>();
    private final Set<String> noSyringe = new HashSet<>();

    public static synchronized void init(Application application) {
        // The context is the latest Application's (a host that makes a new one per run, as
        // Robolectric does per test, navigates from the live one); the tables load once.
        mContext = application;
        if (hasInit) {
            return;
        }
        try {
            for (String name : routeTableNames()) {
                String simple = name.substring(ROUTES_PACKAGE.length() + 1);
                if (simple.startsWith("ARouter$$Root$$")) {
                    ((IRouteRoot) Class.forName(name).getConstructor().newInstance()).loadInto(INSTANCE.groupsIndex);
                } else if (simple.startsWith("ARouter$$Providers$$")) {
                    ((IProviderGroup) Class.forName(name).getConstructor().newInstance()).loadInto(INSTANCE.providersIndex);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(TAG + "ARouter init logistics center exception! [" + e.getMessage() + "]", e);
        }
        hasInit = true;
        Log.i(TAG, "ARouter init over, groups " + INSTANCE.groupsIndex.keySet() + ", providers " + INSTANCE.providersIndex.keySet());
    }

    public static ARouter getInstance() {
        if (!hasInit) {
            // Real ARouter throws its own InitException here; this stub throws
            // IllegalStateException with the same message.
            throw new IllegalStateException(TAG + "Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path, extractGroup(path), null);
    }

    public Postcard build(Uri uri) {
        if (uri == null || uri.toString().isEmpty()) {
            throw new IllegalArgumentException(TAG + "Parameter invalid!");
        }
        return new Postcard(uri.getPath(), extractGroup(uri.getPath()), uri);
    }

    public void inject(Object thiz) {
        for (Class<?> clazz = thiz.getClass(); clazz != null && !isFrameworkClass(clazz.getName());
                clazz = clazz.getSuperclass()) {
            ISyringe syringe = syringe(clazz.getName());
            if (syringe != null) {
                syringe.inject(thiz);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        RouteMeta meta = providersIndex.get(service.getName());
        if (meta == null) {
            meta = providersIndex.get(service.getSimpleName());
        }
        if (meta == null) {
            return null;
        }
        Postcard postcard = new Postcard(meta.getPath(), meta.getGroup(), null);
        if (!completion(postcard)) {
            Log.w(TAG, noRoute(postcard));
            return null;
        }
        return (T) postcard.getProvider();
    }

    /**
     * Interceptors never run in this stub. ARouter passes any postcard that is not on the green
     * channel through its interceptor service before it navigates.
     */
    public Object navigation(Context context, final Postcard postcard) {
        // A missing route is only logged in this stub. ARouter would also hand it to the caller's
        // NavigationCallback onLost, or else to a registered DegradeService.
        if (!completion(postcard)) {
            Log.w(TAG, noRoute(postcard));
            return null;
        }
        final Context currentContext = context == null ? mContext : context;
        switch (postcard.getType()) {
            case ACTIVITY:
                // Flags and an action set on the postcard are not copied to this intent in this
                // stub, unlike ARouter, which applies both before it starts the activity.
                final Intent intent = new Intent(currentContext, postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                if (!(currentContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        currentContext.startActivity(intent);
                        if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1
                                && currentContext instanceof Activity) {
                            ((Activity) currentContext).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                        }
                    }
                });
                return null;
            case PROVIDER:
                return postcard.getProvider();
            case FRAGMENT:
                try {
                    Object instance = postcard.getDestination().getConstructor().newInstance();
                    if (instance instanceof androidx.fragment.app.Fragment) {
                        ((androidx.fragment.app.Fragment) instance).setArguments(postcard.getExtras());
                    } else if (instance instanceof android.app.Fragment) {
                        ((android.app.Fragment) instance).setArguments(postcard.getExtras());
                    }
                    return instance;
                } catch (Exception e) {
                    Log.e(TAG, "Fetch fragment instance error, " + e);
                    return null;
                }
            default:
                return null;
        }
    }

    /** Fills the postcard from the route table; false when no route matches its path. */
    private synchronized boolean completion(Postcard postcard) {
        RouteMeta meta = routes.get(postcard.getPath());
        if (meta == null) {
            Class<? extends IRouteGroup> group = groupsIndex.remove(postcard.getGroup());
            if (group == null) {
                return false;
            }
            try {
                group.getConstructor().newInstance().loadInto(routes);
            } catch (Exception e) {
                throw new IllegalStateException(TAG + "Fatal exception when loading group meta. [" + e.getMessage() + "]", e);
            }
            return completion(postcard);
        }
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
        postcard.setPriority(meta.getPriority());
        postcard.setExtra(meta.getExtra());
        Uri uri = postcard.getUri();
        // Only typed query values are copied here. Unlike ARouter, this stub adds neither the raw
        // URI string nor the auto-inject key list to the extras.
        if (uri != null && meta.getParamsType() != null) {
            for (Map.Entry<String, Integer> param : meta.getParamsType().entrySet()) {
                String value = uri.getQueryParameter(param.getKey());
                if (value != null) {
                    putValue(postcard, param.getValue(), param.getKey(), value);
                }
            }
        }
        if (meta.getType() == com.alibaba.android.arouter.facade.enums.RouteType.PROVIDER) {
            IProvider instance = providers.get(meta.getDestination());
            if (instance == null) {
                try {
                    instance = (IProvider) meta.getDestination().getConstructor().newInstance();
                    instance.init(mContext);
                    providers.put(meta.getDestination(), instance);
                } catch (Exception e) {
                    throw new IllegalStateException(TAG + "Init provider failed! " + e.getMessage(), e);
                }
            }
            postcard.setProvider(instance);
        }
        return true;
    }

    /** Puts a URI query value as the type the route's @Autowired field has (TypeKind order). */
    private static void putValue(Postcard postcard, int typeKind, String key, String value) {
        switch (typeKind) {
            case 0:
                postcard.getExtras().putBoolean(key, Boolean.parseBoolean(value));
                break;
            case 3:
                postcard.getExtras().putInt(key, Integer.parseInt(value));
                break;
            case 4:
                postcard.getExtras().putLong(key, Long.parseLong(value));
                break;
            case 6:
                postcard.getExtras().putFloat(key, Float.parseFloat(value));
                break;
            case 7:
                postcard.getExtras().putDouble(key, Double.parseDouble(value));
                break;
            // Byte (1) and short (2) kinds fall through to a string in this stub, unlike ARouter,
            // which puts them as byte and short extras.
            default:
                postcard.getExtras().putString(key, value);
        }
    }

    private synchronized ISyringe syringe(String className) {
        if (noSyringe.contains(className)) {
            return null;
        }
        ISyringe syringe = syringes.get(className);
        if (syringe == null) {
            try {
                syringe = (ISyringe) Class.forName(className + "$$ARouter$$Autowired").getConstructor().newInstance();
                syringes.put(className, syringe);
            } catch (Exception e) {
                noSyringe.add(className);
            }
        }
        return syringe;
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("android") || name.startsWith("java");
    }

    private static String extractGroup(String path) {
        if (path == null || !path.startsWith("/") || path.indexOf('/', 1) <= 1) {
            throw new IllegalArgumentException(TAG + "Extract the default group failed, the path must be start with '/' and contain more than 2 '/'! [" + path + "]");
        }
        return path.substring(1, path.indexOf('/', 1));
    }

    private static String noRoute(Postcard postcard) {
        return TAG + "There is no route match the path [" + postcard.getPath() + "], in group [" + postcard.getGroup() + "]";
    }

    private static void runInMainThread(Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private static Set<String> routeTableNames() throws Exception {
        Set<String> names = new TreeSet<>();
        String dir = ROUTES_PACKAGE.replace('.', '/');
        Enumeration<URL> urls = ARouter.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.toURI()).list();
                for (String file : files == null ? new String[0] : files) {
                    if (file.endsWith(".class")) {
                        names.add(ROUTES_PACKAGE + "." + file.substring(0, file.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith(dir + "/") && entry.endsWith(".class") && entry.indexOf('/', dir.length() + 1) < 0) {
                        names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }
}
