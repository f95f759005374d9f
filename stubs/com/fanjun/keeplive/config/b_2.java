// Stand-in for the KeepLive library's KeepLiveService callback (obfuscated
// com.fanjun.keeplive.config.b_2; not served): a() when the work starts, b() when it stops.
package com.fanjun.keeplive.config;

public interface b_2 {
    void a();

    void b();
}
