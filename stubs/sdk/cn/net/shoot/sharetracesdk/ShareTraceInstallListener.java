// Stand-in for the ShareTrace SDK's install listener (see ShareTrace).
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData appData);

    void onError(int code, String message);
}
