/*
 * The View is generic in T through IBaseUiView and adds onResult for a list of TagBean.ItemBean.
 * The Model's loadTags takes a parameter map and emits a wrapped TagBean, so the item list must be
 * taken out of it before reaching the view.
 */
package com.elravo.liaoliao.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.elravo.base.base.IBaseUiView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.liaoliao.login.entity.TagBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TagsContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View<T> extends IBaseUiView<T> {
        void onResult(List<TagBean.ItemBean> list);

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<TagBean>> loadTags(Map<String, Object> map);
    }
}
