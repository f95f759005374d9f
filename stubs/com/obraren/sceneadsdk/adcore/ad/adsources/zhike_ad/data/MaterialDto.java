// Stand-in for the maker ad SDK's MaterialDto: one "zhike" (direct) ad's material, which an
// ad.holder.AdHolder binds. The project reads none of its members.
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

public class MaterialDto {
}
