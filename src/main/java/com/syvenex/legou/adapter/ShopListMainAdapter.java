/*
 * Feeds a RecyclerView with one header row at position 0, followed by one content row per entry of
 * shopList. Callers fill the header through setDataMap, setBanners and setCategories, each of
 * which rebinds only position 0, and fill the list through addShopList. HeaderHolder.loadContent
 * then builds the banner, four activity modules and four category rows from that shared adapter
 * state. Taps on module items and content rows open the product detail screen by id, and module
 * buttons open a list screen for a matching banner. Tab taps go through dispatchCategoryClick to
 * the registered ItemClickListener, and in a GridLayoutManager the header spans a whole row.
 */
package com.syvenex.legou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.syvenex.legou.bean.HomeBannerItem;
import com.syvenex.legou.bean.ShopListBean;
import com.syvenex.legou.shopping.ShoppingDetailActivity;
import com.syvenex.legou.shopping.ShoppingFragment;
import com.syvenex.legou.shopping.ShoppingListActivity;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import p.a.y.e.a.s.e.net.DensityUtil;
import p.a.y.e.a.s.e.net.ImageLoader;

public class ShopListMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for resources, inflation, image loading and starting every screen these rows open, so
     * it must stay valid while the adapter lives.
     */
    public Context context;
    //头部模块数据
    public HashMap<String, JSONArray> dataMap = new HashMap<>();
    //轮播图
    public ArrayList<HomeBannerItem> banners = new ArrayList<>();
    //类别
    public ArrayList<ShoppingFragment.ShoppingCategory> categories = new ArrayList<>();
    //列表数据
    public List<ShopListBean> shopList = new ArrayList<>();
    /**
     * Created once in the constructor and used by loadContent to inflate module item views;
     * onCreateViewHolder gets its own inflater from the context instead.
     */
    public LayoutInflater inflater;
    /**
     * May stay null; dispatchCategoryClick checks it before each call.
     */
    public ItemClickListener listener;
    /**
     * Text color for unselected tabs; the selected tab uses whiteColor instead.
     */
    public int textColor;
    public int whiteColor;
    /**
     * One Drawable instance, shared as the background of whichever tab is selected, while the
     * other tabs get a null background.
     */
    public Drawable selectedTabBackground;

    /**
     * Colors and the tab drawable are resolved once here, from two different R classes, so the tab
     * click handler never touches resources.
     */
    public ShopListMainAdapter(Context context) {
        this.context = context;
        textColor = context.getResources().getColor(R.color.color_333333);
        whiteColor = context.getResources().getColor(com.payeasenet.service.sdk.R.color.white);
        selectedTabBackground = context.getResources().getDrawable(R.drawable.conner_10_manga_red_corner);
        inflater = LayoutInflater.from(context);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries into the adapter's own map, so later changes to the caller's map do not
     * reach the adapter, though the JSONArray values are shared. Only the header at position 0 is
     * rebound.
     */
    public void setDataMap(HashMap<String, JSONArray> dataMap) {
        this.dataMap.clear();
        this.dataMap.putAll(dataMap);
        notifyItemChanged(0);
    }

    /**
     * Replaces the banner list in place and rebinds the header; the same list object is later
     * handed to the XBanner in loadContent.
     */
    public void setBanners(ArrayList<HomeBannerItem> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty shopList still gives a count of 1.
        return shopList.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is set only if a GridLayoutManager is already attached when this adapter
        // is attached.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 头部占满整行
                    if (getItemViewType(position) == 0) {
                        // With a span count of 2, the header takes both spans and each product
                        // takes one, so products sit two per row below the header.
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The header ignores position, while content rows shift it by one to index shopList, so
        // position 1 binds shopList.get(0).
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).loadContent();
        } else if (holder instanceof ContentHolder) {
            ((ContentHolder) holder).bindBean(shopList.get(position - 1));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 comes only from position 0 in getItemViewType; every other type gets a content
        // row.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.shopping_item_main_header, parent, false);
            return new HeaderHolder(itemView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.shopping_item_main_content, parent, false);
        return new ContentHolder(itemView);
    }

    /**
     * Same replace-then-rebind pattern as setBanners; loadContent reads at most the first four
     * categories.
     */
    public void setCategories(ArrayList<ShoppingFragment.ShoppingCategory> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyItemChanged(0);
    }

    /**
     * Page 0 replaces the list and any other page appends to it. Ten items on page 0 give a count
     * of 11, and ten more on page 1 give 21. notifyDataSetChanged rebinds every row, header
     * included.
     */
    public void addShopList(List<ShopListBean> list, int page) {
        if (page == 0) {
            shopList.clear();
        }
        shopList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header, which both onCreateViewHolder and the span lookup rely
        // on.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Holds the header views and is itself the click listener for the four category tabs. Module
     * and tab handlers are attached once here but read dataMap, banners and categories at tap
     * time, so they see the latest data.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public XBanner banner;
        public LinearLayout moduleOneLayout, moduleTwoLayout, moduleThreeLayout, moduleFourLayout;
        public TextView moduleOneTitle, moduleTwoTitle, moduleThreeTitle, moduleFourTitle;
        public TextView recommendTab, guessTab, lowPriceTab, newTab;
        public TextView recommendTitle, guessTitle, lowPriceTitle, newTitle;
        public LinearLayout seckillContainer, findContainer, rankingContainer, firstRoundContainer;

        /**
         * Every module layout holds children with the same ids, so the title, line, intro text and
         * container lookups are scoped to each module layout to reach four separate views.
         */
        public HeaderHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            moduleOneLayout = itemView.findViewById(R.id.moduleOneLayout);
            moduleTwoLayout = itemView.findViewById(R.id.moduleTwoLayout);
            moduleThreeLayout = itemView.findViewById(R.id.moduleThreeLayout);
            moduleFourLayout = itemView.findViewById(R.id.moduleFourLayout);
            moduleOneLayout.setBackground(context.getDrawable(R.drawable.conner_20_4dbbfc_corner));
            moduleThreeLayout.setBackground(context.getDrawable(R.drawable.conner_20_ffc84a_corner));
            moduleTwoLayout.setBackground(context.getDrawable(R.drawable.conner_20_ad7dff_corner));
            moduleFourLayout.setBackground(context.getDrawable(R.drawable.conner_20_42ca93_corner));
            moduleOneTitle = moduleOneLayout.findViewById(R.id.tvModuleTitle);
            moduleTwoTitle = moduleTwoLayout.findViewById(R.id.tvModuleTitle);
            moduleThreeTitle = moduleThreeLayout.findViewById(R.id.tvModuleTitle);
            moduleFourTitle = moduleFourLayout.findViewById(R.id.tvModuleTitle);
            // Each module gets its own indicator drawable behind the ivModuleLine child.
            moduleOneLayout.findViewById(R.id.ivModuleLine).setBackground(context.getDrawable(R.drawable.white_indicator));
            moduleTwoLayout.findViewById(R.id.ivModuleLine).setBackground(context.getDrawable(R.drawable.p2));
            moduleThreeLayout.findViewById(R.id.ivModuleLine).setBackground(context.getDrawable(R.drawable.p_4));
            moduleFourLayout.findViewById(R.id.ivModuleLine).setBackground(context.getDrawable(R.drawable.p1));

            ((TextView) moduleOneLayout.findViewById(R.id.tvModuleIntroduce)).setTextColor(Color.parseColor("#FD8D8D"));
            ((TextView) moduleTwoLayout.findViewById(R.id.tvModuleIntroduce)).setTextColor(Color.parseColor("#FFDE88"));
            ((TextView) moduleThreeLayout.findViewById(R.id.tvModuleIntroduce)).setTextColor(Color.parseColor("#FD8686"));
            ((TextView) moduleFourLayout.findViewById(R.id.tvModuleIntroduce)).setTextColor(Color.parseColor("#79E1A5"));

            //分类选择
            itemView.findViewById(R.id.view_tab1).setOnClickListener(this);
            itemView.findViewById(R.id.view_tab2).setOnClickListener(this);
            itemView.findViewById(R.id.view_tab3).setOnClickListener(this);
            itemView.findViewById(R.id.view_tab4).setOnClickListener(this);
            // Clicks arrive on the view_tab views, while the selected styling is applied to these
            // text views inside them.
            recommendTab = itemView.findViewById(R.id.tv1_choice);
            guessTab = itemView.findViewById(R.id.tv2_choice);
            lowPriceTab = itemView.findViewById(R.id.tv3_choice);
            newTab = itemView.findViewById(R.id.tv4_choice);

            //分类精选标题
            recommendTitle = itemView.findViewById(R.id.tv1);
            // This title's id comes from the SDK's R class rather than the one the other titles
            // use.
            guessTitle = itemView.findViewById(com.payeasenet.service.sdk.R.id.tv2);
            lowPriceTitle = itemView.findViewById(R.id.tv3);
            newTitle = itemView.findViewById(R.id.tv4);


            //秒杀容器
            seckillContainer = moduleOneLayout.findViewById(R.id.seckillContainer);
            //发现容器
            findContainer = moduleTwoLayout.findViewById(R.id.seckillContainer);
            //人气容器
            rankingContainer = moduleThreeLayout.findViewById(R.id.seckillContainer);
            //首发容器
            firstRoundContainer = moduleFourLayout.findViewById(R.id.seckillContainer);

            //秒杀跳转
            moduleOneLayout.findViewById(R.id.llButton).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button acts only once dataMap holds "activityModul" and a banner
                            // with the matching carousel type exists; otherwise the tap does
                            // nothing.
                            JSONArray array = dataMap.get("activityModul");
                            if (array != null) {
                                // Module one maps to carousel type 2; modules two, three and four
                                // use 3, 4 and 5.
                                HomeBannerItem bannerItem = findBannerItem(2);
                                if (bannerItem != null) {
                                    // The list screen receives that banner's carousel type and
                                    // URL, not anything from the module data.
                                    ShoppingListActivity
                                            .start(context, bannerItem.getCarouselType(), bannerItem.getXBannerUrl());
                                }
                            }
                        }
                    });
            //发现跳转
            moduleTwoLayout.findViewById(R.id.llButton).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONArray array = dataMap.get("activityModul");
                            if (array != null) {
                                HomeBannerItem bannerItem = findBannerItem(3);
                                if (bannerItem != null) {
                                    ShoppingListActivity
                                            .start(context, bannerItem.getCarouselType(), bannerItem.getXBannerUrl());
                                }
                            }
                        }
                    });
            //热门跳转
            moduleThreeLayout.findViewById(R.id.llButton).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONArray array = dataMap.get("activityModul");
                            if (array != null) {
                                HomeBannerItem bannerItem = findBannerItem(4);
                                if (bannerItem != null) {
                                    ShoppingListActivity
                                            .start(context, bannerItem.getCarouselType(), bannerItem.getXBannerUrl());
                                }
                            }
                        }
                    });
            //首发跳转
            moduleFourLayout.findViewById(R.id.llButton).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONArray array = dataMap.get("activityModul");
                            if (array != null) {
                                HomeBannerItem bannerItem = findBannerItem(5);
                                if (bannerItem != null) {
                                    ShoppingListActivity
                                            .start(context, bannerItem.getCarouselType(), bannerItem.getXBannerUrl());
                                }
                            }
                        }
                    });
        }

        /**
         * Each case highlights one tab with the shared drawable and white text, resets the other
         * three, then dispatches tab indexes 0 to 3. The highlight changes even when
         * dispatchCategoryClick finds no category for that index. loadContent never touches tab
         * styling, so a header rebind keeps the current highlight.
         */
        @Override
        public void onClick(View v) {
            //tab的选择
            switch (v.getId()) {
                case R.id.view_tab1: {
                    recommendTab.setBackground(selectedTabBackground);
                    guessTab.setBackground(null);
                    lowPriceTab.setBackground(null);
                    newTab.setBackground(null);
                    recommendTab.setTextColor(whiteColor);
                    guessTab.setTextColor(textColor);
                    lowPriceTab.setTextColor(textColor);
                    newTab.setTextColor(textColor);
                    dispatchCategoryClick(0);
                }
                break;
                case R.id.view_tab2: {
                    guessTab.setBackground(selectedTabBackground);
                    recommendTab.setBackground(null);
                    lowPriceTab.setBackground(null);
                    newTab.setBackground(null);
                    recommendTab.setTextColor(textColor);
                    guessTab.setTextColor(whiteColor);
                    lowPriceTab.setTextColor(textColor);
                    newTab.setTextColor(textColor);
                    dispatchCategoryClick(1);
                }
                break;
                case R.id.view_tab3: {
                    lowPriceTab.setBackground(selectedTabBackground);
                    guessTab.setBackground(null);
                    recommendTab.setBackground(null);
                    newTab.setBackground(null);
                    recommendTab.setTextColor(textColor);
                    guessTab.setTextColor(textColor);
                    lowPriceTab.setTextColor(whiteColor);
                    newTab.setTextColor(textColor);
                    dispatchCategoryClick(2);
                }
                break;
                case R.id.view_tab4: {
                    newTab.setBackground(selectedTabBackground);
                    guessTab.setBackground(null);
                    lowPriceTab.setBackground(null);
                    recommendTab.setBackground(null);
                    recommendTab.setTextColor(textColor);
                    guessTab.setTextColor(textColor);
                    lowPriceTab.setTextColor(textColor);
                    newTab.setTextColor(whiteColor);
                    dispatchCategoryClick(3);
                }
                break;
            }
        }

        /**
         * Linear scan that returns the first banner with the given type, so with duplicate types
         * the earliest one wins; no match gives null.
         */
        public final HomeBannerItem findBannerItem(int carouselType) {
            if (banners != null) {
                for (HomeBannerItem b : banners) {
                    if (b.getCarouselType() == carouselType) {
                        return b;
                    }
                }
            }
            return null;
        }

        /**
         * Rebuilds the whole header from adapter state each time the header is bound. Sections
         * whose key is absent from dataMap keep whatever views they showed before.
         */
        public final void loadContent() {
            //轮播图
            banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // Models are the HomeBannerItem entries of the banners list passed to
                    // setBannerData below.
                    HomeBannerItem item = (HomeBannerItem) model;
                    ImageLoader.with(context)
                            .load(item.getXBannerUrl())
                            .into(((ImageView) view));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            });
            // Passes the adapter's own banner list, which setBanners refills in place.
            banner.setBannerData(R.layout.layout_xbanner, banners);

            //活动模块
            JSONArray jsonArray = dataMap.get("activityModul");
            // Entries 0 to 3 title modules one to four and further entries are ignored. With only
            // three entries, module four keeps its previous title.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String cateName = jsonObject.getString("cateName");
                    if (i == 0) {
                        moduleOneTitle.setText(cateName);
                    } else if (i == 1) {
                        moduleTwoTitle.setText(cateName);
                    } else if (i == 2) {
                        moduleThreeTitle.setText(cateName);
                    } else if (i == 3) {
                        moduleFourTitle.setText(cateName);
                    }
                }
            }

            //秒杀
            JSONArray seckill = dataMap.get("seckill");
            if (seckill != null) {
                // Clearing first keeps a rebind from appending a second copy of the items.
                seckillContainer.removeAllViews();
                //构建view
                for (int i = 0; i < seckill.size(); i++) {
                    JSONObject jsonObject = seckill.getJSONObject(i);
                    String image = jsonObject.getString("image");
                    // The price is shown through Float string conversion, so 19.9 shows as "¥19.9"
                    // and 20 as "¥20.0".
                    Float price = jsonObject.getFloat("price");
                    // Inflating with the container as parent but not attached gives
                    // LinearLayout.LayoutParams, which the cast below relies on.
                    View view = inflater.inflate(R.layout.shopping_item_recycler_horizontal, seckillContainer, false);
                    ImageView img = view.findViewById(R.id.imgView);
                    TextView priceText = view.findViewById(com.payeasenet.service.sdk.R.id.tv);
                    ImageLoader.with(context).load(image).into(img);
                    priceText.setText("¥" + price);
                    // Only the first item in the row gets the extra right margin.
                    if (i == 0) {
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.rightMargin = DensityUtil.dp2px(context, 10.0F);
                        view.setLayoutParams(layoutParams);
                    }
                    // The id is captured when the view is built, so a tap opens the product shown
                    // at that time.
                    int productId = jsonObject.getIntValue("productId");
                    view.setOnClickListener(new HeaderSeckillClickListener(this, productId));
                    seckillContainer.addView(view);
                }
            }

            // Same build as the seckill section, into the find container with its own listener
            // class.
            JSONArray find = dataMap.get("find");
            if (find != null) {
                findContainer.removeAllViews();
                //构建view
                for (int i = 0; i < find.size(); i++) {
                    JSONObject jsonObject = find.getJSONObject(i);
                    String image = jsonObject.getString("image");
                    Float price = jsonObject.getFloat("price");
                    View view = inflater.inflate(R.layout.shopping_item_recycler_horizontal, findContainer, false);
                    ImageView img = view.findViewById(R.id.imgView);
                    TextView priceText = view.findViewById(com.payeasenet.service.sdk.R.id.tv);
                    ImageLoader.with(context).load(image).into(img);
                    priceText.setText("¥" + price);
                    if (i == 0) {
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.rightMargin = DensityUtil.dp2px(context, 10.0F);
                        view.setLayoutParams(layoutParams);
                    }
                    int productId = jsonObject.getIntValue("productId");
                    view.setOnClickListener(new HeaderFindClickListener(this, productId));
                    findContainer.addView(view);
                }
            }


            // Same build as the seckill section, into the ranking container.
            JSONArray ranking = dataMap.get("ranking");
            if (ranking != null) {
                rankingContainer.removeAllViews();
                //构建view
                for (int i = 0; i < ranking.size(); i++) {
                    JSONObject jsonObject = ranking.getJSONObject(i);
                    String image = jsonObject.getString("image");
                    Float price = jsonObject.getFloat("price");
                    View view = inflater.inflate(R.layout.shopping_item_recycler_horizontal, rankingContainer, false);
                    ImageView img = view.findViewById(R.id.imgView);
                    TextView priceText = view.findViewById(com.payeasenet.service.sdk.R.id.tv);
                    ImageLoader.with(context).load(image).into(img);
                    priceText.setText("¥" + price);
                    if (i == 0) {
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.rightMargin = DensityUtil.dp2px(context, 10.0F);
                        view.setLayoutParams(layoutParams);
                    }
                    int productId = jsonObject.getIntValue("productId");
                    view.setOnClickListener(new HeaderRankingClickListener(this, productId));
                    rankingContainer.addView(view);
                }
            }

            // Same build as the seckill section, into the firstRound container.
            JSONArray firstRound = dataMap.get("firstRound");
            if (firstRound != null) {
                firstRoundContainer.removeAllViews();
                //构建view
                for (int i = 0; i < firstRound.size(); i++) {
                    JSONObject jsonObject = firstRound.getJSONObject(i);
                    String image = jsonObject.getString("image");
                    Float price = jsonObject.getFloat("price");
                    View view = inflater.inflate(R.layout.shopping_item_recycler_horizontal, firstRoundContainer, false);
                    ImageView img = view.findViewById(R.id.imgView);
                    TextView priceText = view.findViewById(com.payeasenet.service.sdk.R.id.tv);
                    ImageLoader.with(context).load(image).into(img);
                    priceText.setText("¥" + price);
                    if (i == 0) {
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.rightMargin = DensityUtil.dp2px(context, 10.0F);
                        view.setLayoutParams(layoutParams);
                    }
                    int productId = jsonObject.getIntValue("productId");
                    view.setOnClickListener(new HeaderFirstRoundClickListener(this, productId));
                    firstRoundContainer.addView(view);
                }
            }

            //handle categories
            for (int i = 0; i < categories.size(); i++) {
                // Categories 0 to 3 fill the four titles and give the tabs fixed labels; any more
                // categories are not shown.
                ShoppingFragment.ShoppingCategory category = categories.get(i);
                if (i == 0) {
                    recommendTitle.setText(category.getName());
                    recommendTab.setText("精选推荐");
                } else if (i == 1) {
                    guessTitle.setText(category.getName());
                    guessTab.setText("猜你喜欢");
                } else if (i == 2) {
                    lowPriceTitle.setText(category.getName());
                    lowPriceTab.setText("低价好物");
                } else if (i == 3) {
                    newTitle.setText(category.getName());
                    newTab.setText("最新出炉");
                }
            }
        }
    }

    /**
     * Opens the detail screen for the product id captured when its module item was built, using
     * the adapter's context.
     */
    public class HeaderSeckillClickListener implements View.OnClickListener {
        public final HeaderHolder holder;
        public final int productId;

        public HeaderSeckillClickListener(HeaderHolder holder, int productId) {
            this.holder = holder;
            this.productId = productId;
        }

        @Override
        public void onClick(View v) {
            ShoppingDetailActivity.start(context, productId);
        }
    }

    /**
     * Same behavior as HeaderSeckillClickListener, for items in the find container.
     */
    public class HeaderFindClickListener implements View.OnClickListener {
        public final HeaderHolder holder;
        public final int productId;

        public HeaderFindClickListener(HeaderHolder holder, int productId) {
            this.holder = holder;
            this.productId = productId;
        }

        @Override
        public void onClick(View v) {
            ShoppingDetailActivity.start(context, productId);
        }
    }

    /**
     * Same behavior as HeaderSeckillClickListener, for items in the ranking container.
     */
    public class HeaderRankingClickListener implements View.OnClickListener {
        public final HeaderHolder holder;
        public final int productId;

        public HeaderRankingClickListener(HeaderHolder holder, int productId) {
            this.holder = holder;
            this.productId = productId;
        }

        @Override
        public void onClick(View v) {
            ShoppingDetailActivity.start(context, productId);
        }
    }

    /**
     * Same behavior as HeaderSeckillClickListener, for items in the firstRound container.
     */
    public class HeaderFirstRoundClickListener implements View.OnClickListener {
        public final HeaderHolder holder;
        public final int productId;

        public HeaderFirstRoundClickListener(HeaderHolder holder, int productId) {
            this.holder = holder;
            this.productId = productId;
        }

        @Override
        public void onClick(View v) {
            ShoppingDetailActivity.start(context, productId);
        }
    }

    /**
     * Click listeners are attached once per holder, and each looks up the row position at tap
     * time, so recycled holders open the product they currently show.
     */
    public class ContentHolder extends RecyclerView.ViewHolder {
        public TextView priceView, oldPriceView;
        public ImageView imageView;
        public TextView titleView;

        public ContentHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleView);
            imageView = itemView.findViewById(R.id.imageView);
            priceView = itemView.findViewById(R.id.priceTextView);
            oldPriceView = itemView.findViewById(R.id.oldPriceTextView);
            // Strikes through the old price so it reads as the former price.
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中间横线

            itemView.setOnClickListener(new ContentItemClickListener(this, ShopListMainAdapter.this));
            imageView.setOnClickListener(new ContentImageClickListener(this, ShopListMainAdapter.this));
        }

        public final void bindBean(ShopListBean bean) {
            // Prices are compared exactly: a price of 9.9 with an old price of 19.9 shows both,
            // while equal values hide the old price.
            if (bean.getPrice() == bean.getOtPrice()) {
                oldPriceView.setVisibility(View.GONE);
            } else {
                oldPriceView.setVisibility(View.VISIBLE);
                oldPriceView.setText(buildPriceText(bean.getOtPrice()));
            }

            priceView.setText(buildPriceText(bean.getPrice()));
            ImageLoader.with(context).load(bean.getImage()).into(imageView);
            titleView.setText(bean.getStoreName());
        }
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static SpannableStringBuilder buildPriceText(double price) {
        // Double string conversion gives "¥ 9.9" for 9.9 and "¥ 10.0" for 10.
        SpannableStringBuilder ssb = new SpannableStringBuilder("¥ " + price);
        //设置字体大小
        ssb.setSpan(new AbsoluteSizeSpan(30),
                0,
                2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    //类别
    public final void dispatchCategoryClick(int position) {
        // A tab with no category behind it, before they load or past the last, asks for nothing.
        if (position >= categories.size()) {
            // Tab indexes at or past the category count, including every tab before categories
            // load, stop here.
            return;
        }
        // The listener receives the category id, not the tab index: tab 2 sends
        // categories.get(2).getId().
        int cateId = categories.get(position)
                .getId();
        // With no listener set, a tab tap only changes the highlight.
        if (listener != null) {
            listener.onCategoryClick(cateId);
        }
    }

    /**
     * Implemented by the owner of this adapter to react to category tab taps.
     */
    public interface ItemClickListener {
        void onCategoryClick(int categoryId);
    }
}
