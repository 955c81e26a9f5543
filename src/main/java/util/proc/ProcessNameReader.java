/*
 * Lazily resolves the current process name and caches it in static fields. The pid is taken once
 * from Process.myPid. The name is the trimmed first line of that pid's cmdline file. Later calls
 * return the cached name without reading the file again. A failed read leaves the name null, so
 * the next call tries again.
 */
package util.proc;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessNameReader {
    public static String cachedName;
    public static int cachedPid;

    // Reads the current process name from /proc/<pid>/cmdline and caches it.
    public static String getProcessName() {
        if (cachedName == null) {
            // 0 means the pid has not been fetched yet.
            if (cachedPid == 0) {
                cachedPid = android.os.Process.myPid();
            }
            BufferedReader bufReader = null;
            if (cachedPid > 0) {
                try {
                    String filePath = "/proc/" + cachedPid + "/cmdline";
                    // StrictMode allows disk reads only while the reader is opened; the old policy
                    // is restored before readLine runs.
                    StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskReads();
                    try {
                        bufReader = new BufferedReader(new FileReader(filePath));
                    } finally {
                        StrictMode.setThreadPolicy(old);
                    }
                    String line = bufReader.readLine();
                    // An empty file makes readLine return null, and checkNotNull then throws
                    // NullPointerException, which the IOException catch does not handle.
                    Intrinsics.checkNotNull(line);
                    // trim removes every leading or trailing char up to U+0020, which includes NUL
                    // characters.
                    cachedName = line.trim();
                } catch (IOException ignore) {
                } finally {
                    // bufReader is still null here if opening the file failed.
                    IoUtils.closeQuietly(bufReader);
                }
            }
        }
        return cachedName;
    }
}
