/*
 * Maps a mediation platform id to a statistics platform name: ids 3, 1, 6 and 8 each return a
 * name, and any other id returns null.
 */
package app.ad.platform;

public class PlatformNameMapper {
    /**
     * 根据聚合平台的平台id，映射出广告统计平台
     */
    public static String getPlatformName(int platformId) {
        if(platformId == 3) {
            return "GDT";
        }else if(platformId == 1) {
            return "CSJ";
        }else if(platformId == 6){
            return "baidu";
        }else if(platformId == 8) {
            return "Sigmob";
        }
        return null;
    }
}
