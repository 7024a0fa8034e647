/*
 * Inspects the running process and device for signs of root, instrumentation tools, hooking
 * frameworks and emulation, reporting each as a boolean. Each check* method probes one source
 * (filesystem paths, /proc entries, local sockets, installed packages, class loading or build
 * properties) and catches its own exceptions, returning false when that source can't be read. The
 * is* aggregators chain those checks with early returns, so the first positive result skips the
 * later probes. isCompromised combines the isRooted, isFridaDetected and isXposedDetected groups,
 * and isCompromisedCached puts a one-minute cache in front of it, kept in two shared static
 * fields.
 */
package app.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import app.config2.AppGlobals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class AntiHookUtil {

    /**
     * Port numbers are kept as strings; checkFridaPorts and checkFridaTcpPorts each parse them
     * with Integer.parseInt before comparing.
     */
    public static final String[] FRIDA_PORTS = {"27042", "27043", "26993", "28993", "11337", "11338"};
    public static final String[] FRIDA_FILE_NAMES = {
        "frida-server",
        "frida-agent.so",
        "libfrida.so",
        "re.frida.frida.server"
    };
    /**
     * checkFridaThreads matches these as substrings of a lowercased thread name, so an entry
     * containing uppercase letters could never match.
     */
    public static final String[] FRIDA_THREAD_NAMES = {"pool-frida", "gum-js-loop", "gmain", "gdbus"};
    /**
     * checkFridaMaps searches each lowercased /proc/self/maps line for these substrings; the short
     * "frida" entry matches any mapping whose path contains that word anywhere.
     */
    public static final String[] FRIDA_MAP_PATTERNS = {
        "frida", "xhook", "libxhook", "libsubstrate", "libhook", 
        "libhookzz", "libxxhook", "libandroid_sentinel"
    };
    public static final String[] XPOSED_CLASS_NAMES = {
        "de.robv.android.xposed.XposedBridge",
        "de.robv.android.xposed.XC_MethodHook",
        "de.robv.android.xposed.callbacks.XC_LoadPackage"
    };
    public static final String[] XPOSED_PACKAGE_NAMES = {
        "de.robv.android.xposed", "com.solohsu.anedexposed", "org.me.cat.xposed",
        "com.ether.admin", "tv.pps.splash", "com.max2sphere",
        "com.JRemain.fate", "app.rbxs.j"
    };
    /**
     * checkSuBinaries only tests whether each path exists, so the directory and .apk entries count
     * the same as a binary.
     */
    public static final String[] SU_BINARY_PATHS = {
        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su", "/su/bin"
    };

    /**
     * Holds the last result of isCompromised, which isCompromisedCached returns while
     * lastCheckTime is less than a minute old.
     */
    public static final AtomicBoolean cachedResult = new AtomicBoolean(false);
    /**
     * Wall-clock milliseconds of the last full check; it starts at 0, so the first cached call
     * runs the full check.
     */
    public static long lastCheckTime = 0;

    /**
     * Lists the four directories once into a set of lowercased names, so each later lookup is a
     * set lookup rather than a filesystem call. Missing directories, and ones where listFiles
     * returns null because they can't be read, are skipped.
     */
    public static boolean checkFridaFiles() {
        String[] paths = {"/data/local/tmp", "/sdcard", "/system/lib", "/system/lib64"};
        Set<String> fileNames = new HashSet<>();
        
        for (String path : paths) {
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        // Names are lowercased here and the candidates are lowercased at lookup,
                        // making the match case-insensitive; only whole file names match, not
                        // substrings.
                        fileNames.add(file.getName().toLowerCase());
                    }
                }
            }
        }
        
        for (String fridaFile : FRIDA_FILE_NAMES) {
            if (fileNames.contains(fridaFile.toLowerCase())) {
                Log.d("AntiHookUtil", "Found frida file: " + fridaFile);
                return true;
            }
        }
        
        // A second list of whole names, checked the same way as FRIDA_FILE_NAMES.
        String[] fullNames = {"frida-server", "frida", "re.frida.server"};
        for (String name : fullNames) {
            if (fileNames.contains(name) || fileNames.contains(name.toLowerCase())) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Reads every mapped-region line of this process. Any exception, such as the file being
     * unreadable, is logged and the result is false.
     */
    public static boolean checkFridaMaps() {
        try {
            File file = new File("/proc/self/maps");
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                String lowerLine = line.toLowerCase();
                for (String pattern : FRIDA_MAP_PATTERNS) {
                    if (lowerLine.contains(pattern)) {
                        reader.close();
                        Log.d("AntiHookUtil", "Found frida pattern in maps: " + pattern);
                        return true;
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            Log.e("AntiHookUtil", "Error reading maps: " + e.getMessage());
        }
        return false;
    }

    /**
     * Attempts a TCP connect to loopback on each port, with up to 100 ms per attempt. A refused
     * connection fails fast, but when attempts time out, the 6 + 7 ports can take around 1.3 s in
     * total.
     */
    public static boolean checkFridaPorts() {
        for (String portStr : FRIDA_PORTS) {
            try {
                int port = Integer.parseInt(portStr);
                if (isPortOpen("127.0.0.1", port, 100)) {
                    Log.d("AntiHookUtil", "Found open Frida port: " + port);
                    return true;
                }
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        
        // A listener on any of these proxy ports also makes this method return true.
        int[] proxyPorts = {8888, 8889, 8080, 8081, 8090, 1080, 1087};
        for (int port : proxyPorts) {
            if (isPortOpen("127.0.0.1", port, 100)) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * /proc/net/tcp lists IPv4 sockets with addresses in hex. For example, the local field
     * "0100007F:69A2" has port 0x69A2 = 27042, which matches the first FRIDA_PORTS entry. Sockets
     * in any state with a matching local port count.
     */
    public static boolean checkFridaTcpPorts() {
        try {
            File file = new File("/proc/net/tcp");
            if (!file.canRead()) return false;
            
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            // The first line is a column header, so it is read and discarded before any parsing.
            reader.readLine(); // skip header
            
            while ((line = reader.readLine()) != null) {
                // Lines start with spaces, trimmed here so that parts[0] is the slot number and
                // parts[1] is the local "ADDR:PORT" field.
                String[] parts = line.trim().split("\\s+");
                // Requires at least three columns, so parts[1], the local address field, is
                // present.
                if (parts.length > 2) {
                    String[] addressParts = parts[1].split(":");
                    if (addressParts.length == 2) {
                        try {
                            // Radix 16 because the kernel writes ports in hex; a malformed field
                            // throws NumberFormatException, and only that line is skipped.
                            int port = Integer.parseInt(addressParts[1], 16);
                            for (String fridaPort : FRIDA_PORTS) {
                                if (port == Integer.parseInt(fridaPort)) {
                                    reader.close();
                                    return true;
                                }
                            }
                        } catch (NumberFormatException e) {
                            // ignore
                        }
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            Log.e("AntiHookUtil", "Error reading tcp: " + e.getMessage());
        }
        return false;
    }

    /**
     * Each entry under /proc/self/task is one thread of this process, and its comm file holds the
     * thread's name on a single line.
     */
    public static boolean checkFridaThreads() {
        try {
            File taskDir = new File("/proc/self/task");
            if (!taskDir.exists() || !taskDir.isDirectory()) return false;
            
            File[] tasks = taskDir.listFiles();
            if (tasks == null) return false;
            
            for (File task : tasks) {
                File commFile = new File(task, "comm");
                if (commFile.exists()) {
                    BufferedReader reader = new BufferedReader(new FileReader(commFile));
                    String name = reader.readLine();
                    // The reader is closed right after the single read, so the loop never holds
                    // more than one open reader at a time.
                    reader.close();
                    
                    if (name != null) {
                        String lowerName = name.toLowerCase();
                        for (String threadName : FRIDA_THREAD_NAMES) {
                            if (lowerName.contains(threadName)) {
                                Log.d("AntiHookUtil", "Found frida thread: " + name);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("AntiHookUtil", "Error checking threads: " + e.getMessage());
        }
        return false;
    }
    /**
     * Two path-existence checks come first, then a substring search in this process's own command
     * line; errors reading the command line are ignored.
     */
    public static boolean checkMagisk() {
        File magiskFile = new File("/sbin/.magisk");
        if (magiskFile.exists()) return true;
        
        File magiskDir = new File("/dev/block/by-name/magisk");
        if (magiskDir.exists()) return true;
        
        try {
            File cmdlineFile = new File("/proc/self/cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(cmdlineFile));
            // cmdline separates arguments with NUL bytes and has no newline, so readLine returns
            // the whole content and the substring test sees every argument.
            String cmdline = reader.readLine();
            reader.close();
            if (cmdline != null && cmdline.toLowerCase().contains("magisk")) {
                return true;
            }
        } catch (Exception e) {}
        
        return false;
    }

    /**
     * Throws and immediately catches an exception only to capture the current call stack. A frame
     * whose class name contains either package prefix means that code sits on the call path into
     * this method.
     */
    public static boolean checkXposedStack() {
        try {
            throw new Exception("stack trace check");
        } catch (Exception e) {
            StackTraceElement[] stack = e.getStackTrace();
            if (stack != null) {
                for (StackTraceElement element : stack) {
                    String className = element.getClassName();
                    if (className != null && (className.contains("de.robv.android.xposed") || className.contains("com.saurik.substrate"))) {
                        Log.d("AntiHookUtil", "Found Xposed in stack: " + className);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Scans the same maps file as checkFridaMaps but for full .so file names. Every line that
     * matches here also contains one of the FRIDA_MAP_PATTERNS entries.
     */
    public static boolean checkNativeHookLibs() {
        try {
            String[] hookLibs = {
                "libxhook.so", "libsubstrate.so", "libhook.so", 
                "libhookzz.so", "libxxhook.so", "libfrida.so"
            };
            File maps = new File("/proc/self/maps");
            BufferedReader reader = new BufferedReader(new FileReader(maps));
            String line;
            while ((line = reader.readLine()) != null) {
                String lowerLine = line.toLowerCase();
                for (String lib : hookLibs) {
                    if (lowerLine.contains(lib.toLowerCase())) {
                        reader.close();
                        Log.d("AntiHookUtil", "Found native hook lib: " + lib);
                        return true;
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            Log.e("AntiHookUtil", "Error checking native hooks: " + e.getMessage());
        }
        return false;
    }

    /**
     * getPackageInfo throws when a package can't be found, and that exception is how absence is
     * detected; the first package that resolves returns true. With no application context, the
     * method returns false.
     */
    public static boolean checkRootApps() {
        Context context = AppGlobals.getApplication();
        if (context == null) return false;
        
        String[] rootApps = {
            "com.topjohnwu.magisk", "com.noshufou.android.su", "com.noshufou.android.su.elite",
            "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.thirdparty.superuser",
            "com.yellowes.su", "com.kingroot.kinguser", "com.kingo.root",
            "com.zhiqupk.root.global", "com.alephzain.framaroot"
        };
        
        try {
            for (String app : rootApps) {
                try {
                    context.getPackageManager().getPackageInfo(app, 0);
                    Log.d("AntiHookUtil", "Found root app: " + app);
                    return true;
                } catch (Exception e) {
                    // ignore
                }
            }
        } catch (Exception e) {}
        
        return false;
    }

    /**
     * canWrite reports whether this process could write the file, which is expected only when the
     * system partition is writable.
     */
    public static boolean checkSystemWritable() {
        try {
            File systemFile = new File("/system/build.prop");
            if (systemFile.canWrite()) {
                Log.d("AntiHookUtil", "System partition is writable");
                return true;
            }
        } catch (Exception e) {}
        return false;
    }

    public static boolean checkSuBinaries() {
        for (String path : SU_BINARY_PATHS) {
            File file = new File(path);
            if (file.exists()) {
                Log.d("AntiHookUtil", "Found su binary at: " + path);
                return true;
            }
        }
        return false;
    }

    /**
     * A Build.TAGS value containing "test-keys" marks a build signed with test keys.
     */
    public static boolean checkTestKeys() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            Log.d("AntiHookUtil", "Found test-keys in build tags");
            return true;
        }
        return false;
    }

    /**
     * A class that loads through Class.forName means that framework is on this process's class
     * path. The substrate class is checked afterwards and, unlike the others, without a log line.
     */
    public static boolean checkXposedClasses() {
        for (String className : XPOSED_CLASS_NAMES) {
            try {
                Class.forName(className);
                Log.d("AntiHookUtil", "Found Xposed class: " + className);
                return true;
            } catch (ClassNotFoundException e) {
                // ignore
            }
        }
        
        try {
            Class.forName("com.saurik.substrate.MS");
            return true;
        } catch (ClassNotFoundException e) {
            // ignore
        }
        
        return false;
    }

    public static boolean checkXposedPackages() {
        Context context = AppGlobals.getApplication();
        if (context == null) return false;
        
        try {
            for (String pkg : XPOSED_PACKAGE_NAMES) {
                try {
                    context.getPackageManager().getPackageInfo(pkg, 0);
                    Log.d("AntiHookUtil", "Found Xposed package: " + pkg);
                    return true;
                } catch (Exception e) {
                    // ignore
                }
            }
        } catch (Exception e) {
            Log.e("AntiHookUtil", "Error checking packages: " + e.getMessage());
        }
        return false;
    }

    /**
     * The port probe runs first and can block on socket connects before any file is read; the
     * first positive check ends the chain.
     */
    public static boolean isFridaDetected() {
        if (checkFridaPorts()) return true;
        if (checkFridaMaps()) return true;
        if (checkFridaFiles()) return true;
        if (checkFridaThreads()) return true;
        if (checkFridaTcpPorts()) return true;
        return false;
    }

    /**
     * checkXposedStack sees only the frames of the current call path, so it depends on where this
     * method is called from.
     */
    public static boolean isXposedDetected() {
        if (checkXposedClasses()) return true;
        if (checkXposedPackages()) return true;
        if (checkNativeHookLibs()) return true;
        if (checkXposedStack()) return true;
        return false;
    }

    /**
     * Runs each command as its own process, and any non-empty first line on stdout counts as
     * found. A missing path makes ls write only to stderr, which leaves stdout empty. A command
     * that can't start throws and is skipped. The output is read before waitFor.
     */
    public static boolean checkRootCommands() {
        String[] suPaths = {
            "ls /sbin/su", "ls /system/bin/su", "ls /system/xbin/su", "which su"
        };
        
        for (String cmd : suPaths) {
            try {
                Process process = Runtime.getRuntime().exec(cmd);
                BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
                String line = reader.readLine();
                reader.close();
                process.waitFor();
                
                if (line != null && !line.isEmpty()) {
                    Log.d("AntiHookUtil", "Root command success: " + cmd);
                    return true;
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return false;
    }

    /**
     * Runs every aggregator in full on each call, including the socket and process checks, without
     * going through the cache.
     */
    public static String buildReport() {
        StringBuilder report = new StringBuilder();
        report.append("=== Security Check Report ===\n");
        report.append("Root: ").append(isRooted()).append("\n");
        report.append("Frida: ").append(isFridaDetected()).append("\n");
        report.append("Xposed: ").append(isXposedDetected()).append("\n");
        report.append("Emulator: ").append(isEmulator()).append("\n");
        report.append("Debuggable: ").append(isDebuggable()).append("\n");
        return report.toString();
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit in this app's own ApplicationInfo flags; returns false when
     * there is no application context.
     */
    public static boolean isDebuggable() {
        Context context = AppGlobals.getApplication();
        if (context == null) return false;
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The file, package and property checks run first; checkRootCommands, which spawns processes,
     * runs only when all of them have returned false.
     */
    public static boolean isRooted() {
        if (checkSuBinaries()) return true;
        if (checkRootApps()) return true;
        if (checkTestKeys()) return true;
        if (checkMagisk()) return true;
        if (checkRootCommands()) return true;
        if (checkSystemWritable()) return true;
        return false;
    }

    /**
     * Any single hint returns true. The Build fields are read without null checks before the file
     * and telephony probes.
     */
    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint.contains("generic") || fingerprint.contains("unknown")) {
            return true;
        }
        
        String model = Build.MODEL;
        if (model.contains("Emulator") || model.contains("Android SDK")) {
            return true;
        }
        
        if (Build.BRAND.contains("generic") || Build.DEVICE.contains("generic")) {
            return true;
        }
        
        String[] qemuFiles = {
            "/qemu/prop/property_contexts",
            "/dev/socket/qemud",
            "/dev/qemu_pipe"
        };
        
        for (String file : qemuFiles) {
            if (new File(file).exists()) {
                return true;
            }
        }
        
        try {
            File pipeFile = new File("/dev/qemu_pipe");
            if (pipeFile.exists()) {
                return true;
            }
        } catch (Exception e) {}
        
        try {
            Context context = AppGlobals.getApplication();
            if (context != null) {
                // The operator name is fetched through reflection on the service object. A missing
                // method or a failed call leaves netOp as "", which can never contain "android".
                Object telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String netOp = "";
                    try {
                        java.lang.reflect.Method method = telephonyManager.getClass().getMethod("getNetworkOperatorName");
                        netOp = (String) method.invoke(telephonyManager);
                    } catch (Exception e) {}
                    if (netOp != null && (netOp.toLowerCase().contains("android"))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {}
        
        return false;
    }

    /**
     * A connect that completes within the timeout means something is listening. Refusal, timeout
     * and an unresolved host all surface as exceptions and return false, and the finally block
     * closes the socket on both paths.
     */
    public static boolean isPortOpen(String host, int port, int timeout) {
        Socket socket = null;
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), timeout);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Checks root, then the Frida group, then the Xposed group, logging only the first one found.
     * Emulator and debuggable status don't affect this result.
     */
    public static boolean isCompromised() {
        if (isRooted()) {
            Log.e("AntiHookUtil", "Root detected!");
            return true;
        }
        if (isFridaDetected()) {
            Log.e("AntiHookUtil", "Frida detected!");
            return true;
        }
        if (isXposedDetected()) {
            Log.e("AntiHookUtil", "Xposed detected!");
            return true;
        }
        return false;
    }

    /**
     * Returns false with no application context, before the cache is read. Example: a full check
     * at now=1000000 stores its result; a call at 1059999 returns that value, and a call at
     * 1060000 reruns isCompromised.
     */
    public static boolean isCompromisedCached() {
        Context context = AppGlobals.getApplication();
        if (context == null) {
            return false;
        }
        
        // Reuse the last result for one minute
        long now = System.currentTimeMillis();
        if (now - lastCheckTime < 60000) {
            return cachedResult.get();
        }
        
        boolean result = isCompromised();
        cachedResult.set(result);
        lastCheckTime = now;
        return result;
    }
}
