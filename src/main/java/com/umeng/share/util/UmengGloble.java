/*
 * Lists the share targets as IconModels, each with a type code from 2 to 5 that ShareUtile's
 * switch accepts and a display title for Sina Weibo, QQ, WeChat or WeChat Moments.
 */
package com.umeng.share.util;

import java.util.ArrayList;
import java.util.List;

public class UmengGloble {
    List<IconModel> models = new ArrayList<>();

    public List<IconModel> getAllIconModels() {
        IconModel weiboMOdel = new IconModel();
        weiboMOdel.setType(2);
        weiboMOdel.setTitle("新浪微博");

        IconModel QqModel = new IconModel();
        QqModel.setType(3);
        QqModel.setTitle("QQ");

        IconModel weixinModel = new IconModel();
        weixinModel.setType(4);
        weixinModel.setTitle("微信");

        IconModel pengyuanModel = new IconModel();
        pengyuanModel.setType(5);
        pengyuanModel.setTitle("朋友圈");

        // Entries are added in the order Weibo, QQ, WeChat, Moments, which is the order the list
        // returns.
        models.add(weiboMOdel);
        models.add(QqModel);
        models.add(weixinModel);
        models.add(pengyuanModel);
        return models;
    }

}
