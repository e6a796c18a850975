/*
 * Builds the shop home page as one two-column grid. On creation it sends three requests: modules
 * with banners as type 1, categories as type 2 and the first goods page as type 3. The shared
 * adapter takes each result as it arrives. Goods come ten at a time, scrolling to the bottom asks
 * for the next page, and picking a category restarts paging at page 0 with that cateId. page,
 * loading and noMore are the paging state shared by loadGoods, onSuccess and onFailure.
 */
package com.syvenex.legou.shopping;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.ToastHelper;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;
import com.syvenex.legou.adapter.ShopListMainAdapter;
import com.syvenex.legou.bean.HomeBannerItem;
import com.syvenex.legou.bean.ShopListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 商城首页：轮播、四个模块、分类和分页商品 */
public class ShoppingFragment extends Fragment implements HttpInterface, ShopListMainAdapter.ItemClickListener {

    public ShopListMainAdapter adapter;
    /**
     * Null until a category is clicked, so the first goods requests pass a null category.
     */
    public String cateId;
    // 已加载到的页（从 0 起）；loading 时不再请求下一页
    public int page;
    /**
     * loading blocks overlapping goods requests. noMore is set when a page comes back empty and
     * stops further pages, but it never blocks page 0.
     */
    public boolean loading, noMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.app_fragment_shopping, container, false);
        adapter = new ShopListMainAdapter(getActivity());
        adapter.setListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the bottom has been reached. loadGoods itself drops the call while a
                // request is pending or noMore is set.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadGoods(page + 1);
                }
            }
        });
        HttpClient.getHomepageModulList(1, 1, 10, this, 1);
        HttpClient.getShoppingTypeList(this, 2);
        loadGoods(0);
        return recyclerView;
    }

    /**
     * The server counts pages from 1 while page here counts from 0, hence page + 1: loadGoods(0)
     * asks for page 1 and loadGoods(2) asks for page 3. page is stored before the request so
     * onSuccess and onFailure know which page the reply belongs to.
     */
    public void loadGoods(int page) {
        if (loading || (page > 0 && noMore)) {
            return;
        }
        loading = true;
        this.page = page;
        HttpClient.getShoppingGoodOtherList(cateId, page + 1, 10, this, 3);
    }

    @Override
    public void onCategoryClick(int categoryId) {
        // loading is cleared so the new category is requested even while an older page is still
        // pending. noMore is cleared so paging can continue for the new category.
        cateId = String.valueOf(categoryId);
        loading = false;
        noMore = false;
        loadGoods(0);
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        String json = JSON.toJSONString(data.getData());
        if (requestType == 1) {
            JSONObject object = JSON.parseObject(json);
            HashMap<String, JSONArray> dataMap = new HashMap<>();
            for (String key : object.keySet()) {
                dataMap.put(key, object.getJSONArray(key));
            }
            // The carousel array is removed from the map, so setDataMap receives only the other
            // keys of the reply, each as a module list.
            adapter.setBanners(new ArrayList<>(dataMap.remove("carousel").toJavaList(HomeBannerItem.class)));
            adapter.setDataMap(dataMap);
        } else if (requestType == 2) {
            adapter.setCategories(new ArrayList<>(JSON.parseArray(json, ShoppingCategory.class)));
        } else {
            // An empty page sets noMore. For page > 0, page is stepped back so it again names the
            // last page that had items: an empty reply for page 3 leaves page at 2. An empty page
            // 0 only sets noMore, which a later loadGoods(0) ignores.
            loading = false;
            List<ShopListBean> list = JSON.parseArray(json, ShopListBean.class);
            noMore = list.isEmpty();
            adapter.addShopList(list, page);
            if (noMore && page > 0) {
                page--;
                ToastHelper.showToast(getActivity(), "没有更多数据！");
            }
        }
    }

    @Override
    public void onFailure(int requestType, String message) {
        loading = false;
        if (requestType == 3) {
            page--; // the failed page is asked for again on the next scroll
        }
        ToastHelper.showToast(getActivity(), message);
    }

    @Override
    public void onComplete() {
    }

    /** 商品分类 */
    public static class ShoppingCategory {
        /**
         * Parsed by fastjson from the category reply (request type 2) through these fields and
         * getters, and passed to setCategories as a list.
         */
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
