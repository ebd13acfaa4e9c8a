/*
 * Fetches the advertisement description in run and keeps a local copy in sync through
 * StartImageDao. When the server reports no ad, the stored images are cleared. Otherwise it builds
 * an AdInfo, decodes its bitmap, and replaces the saved record only when key fields differ from
 * it.
 */
package com.dravifen.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrerel.dravifen.model.AdInfo;
import com.ixrerel.dravifen.utils.HttpUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * a boot Ad image load
 */
class HomeAdLoader implements Runnable {
    final MainActivity activity;

    HomeAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = HttpUtils.httpGet("http://www.shop.example/V3/QHMProduct.asmx/HomeAdvImage");
        // A null reply leaves the stored data untouched.
        if (json != null) {
            try {
                com.ixrerel.dravifen.utils.StartImageDao sdao = new com.ixrerel.dravifen.utils.StartImageDao(activity);
                JSONObject object = new JSONObject(json);
                JSONObject info = object.getJSONObject("info");

                if (info.getInt("isHave") == 0) {
                    sdao.clearStartImages();
                } else {
                    AdInfo ad = new AdInfo();
                    ad.setIsHave(info.getInt("isHave"));
                    // The literal "size" in ImageSN is replaced with 720x1280 both here and in the
                    // download URL, so the stored key matches the fetched image.
                    ad.setImageSn(info.getString("ImageSN").replace("size", "720x1280"));

                    // An empty ImageSN skips the download, and the ad is stored with a null image.
                    if (!info.getString("ImageSN").equals("")) {
                        Bitmap bmp = BitmapFactory.decodeStream(HttpUtils.getInputStream(info.getString("ImageSN").replace("size", "720x1280")));
                        ad.setImage(bmp);
                    } else {
                        ad.setImage(null);
                    }

                    ad.setParam1(info.getString("Param1"));
                    ad.setParam2(info.getString("Param2"));
                    ad.setUrlType(info.getString("UrlType"));

                    AdInfo savedAd = sdao.getStartImage();

                    // A saved record with a null Param1 is treated as nothing stored yet, so the
                    // new ad is saved without comparison.
                    if (savedAd.getParam1() == null) {
                        sdao.saveStartImage(ad);
                    } else {
                        // Any change in isHave, UrlType, image key, flag or Param1 replaces the
                        // stored record. Param2 is not compared, so a change only there keeps the
                        // old copy.
                        if (savedAd.getIsHave() != ad.getIsHave()
                                || !savedAd.getUrlType().equals(ad.getUrlType())
                                || !savedAd.getImageSn().equals(ad.getImageSn())
                                || savedAd.getFlag() != ad.getFlag()
                                || !savedAd.getParam1().equals(ad.getParam1())) {
                            sdao.clearStartImages();
                            sdao.saveStartImage(ad);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
