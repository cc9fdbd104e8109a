// Stand-in for the ShareTrace SDK's install data (see ShareTrace).
package cn.net.shoot.sharetracesdk;

public class AppData {
    public String paramsData;
}
