/*
 * Maps screen identifiers to analytics page names and keeps a process-wide list of open pages as a
 * breadcrumb path. toPagePath translates string keys such as activity names or tab keys, and
 * pageNameOf translates a class by its simple name. Both return the input unchanged when no branch
 * matches. addPage and removePage change the shared pageStack and report the slash-joined path
 * after every call, so callers are expected to add a page when it appears and remove the same name
 * when it goes away.
 */
package analytics

import app.util2.SubscriptionCache
import app.video.ui.EpisodeBottomSheet
import app.video.ui.EpisodePopupFragment
import app.video.ui.RankingFragment
import app.video.ui.VideoRechargePopup
import app.ui.common.ThirdLoginDialog
import app.ui.library.LibraryFragment
import app.favorites.LiteLibraryFragment
import app.favorite.MyListFragment
import app.video.player.ForYouFragment
import app.home.CategoriesFragment
import app.home.HomeFragment as DiscoverHomeFragment
import app.home.HomeTabFragment
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.lite.home.HomeFragment
import com.alrera.kalostv.lite.video.DoMoreBottomSheet
import com.alrera.kalostv.lite.video.EpisodePopupDialog
import com.alrera.kalostv.ui.search.SearchViewModel
import com.alrera.kalostv.ui.video.VideoHistorySubFragment
import app.history2.MineFragment as LiteMineFragment
import mine.MineFragment

object PagePathTracker {

    /**
     * Ordered oldest first; addPage never adds a name already present, but the field is public, so
     * other code can still change it directly.
     */
    @JvmField
    val pageStack = ArrayList<String>()


    @JvmStatic
    fun toPagePath(target: String): String {
        // Several keys share a result: "welfare" and "WelfareCenterActivity" both give "task". An
        // unknown key such as "Foo" comes back as "Foo".
        when (target) {
            "MainActivity" -> return "main" // 主页
            "discover" -> return "home" // 发现页
            "profile" -> return "me" // 我的页面
            "bonus" -> return "voucher_log" // 赠金
            "ProfileActivity"-> return "login" // 登录页面 profile
            "WelfareCenterActivity"-> return "task" // 任务中心
            "history" -> return "purchase_log" // 购买历史
            "topupHistory" -> return "topup_log" // 充值记录
            "ExchangeCodeActivity" -> return "redeem" // 兑换码页面
            "TopupActivity" -> return "topup" // 充值中心
            "SubscribeActivity" -> return "subscribe" // 我的订阅
            "SplashActivity" -> return "splash" // 启动页面
            "VideoPlayerActivity"->return "player" // 播放页面
            "WebViewActivity" ->return "web" // 通用webview
            "welfare" ->return "task" // 福利中心
            else ->return target

        }
    }


    /**
     * Example: adding "main", "home" and "player" yields "main/home/player". Adding "home" again
     * leaves the list unchanged, but the path is still logged.
     */
    @JvmStatic
    fun addPage(classPageValue: String) {
        if (!pageStack.contains(classPageValue)) {
            pageStack.add(classPageValue)
        }
        // Logged even when nothing was added, so each call produces one log entry.
        SubscriptionCache.logDebug("page_path", pageStack.joinToString("/"))
    }

    @JvmStatic
    fun removePage(classPageValue: String) {
        // Searches from the end, so if the list was edited directly and holds a name twice, only
        // the latest copy goes. Removing "home" from "main/home/player" gives "main/player"; an
        // absent name leaves the list as it is.
        val index = pageStack.lastIndexOf(classPageValue)
        if (index != -1) {
            pageStack.removeAt(index)
        }
        SubscriptionCache.logDebug("page_path", pageStack.joinToString("/"))
    }

    @JvmStatic
    fun pageNameOf(clazz: Class<*>): String {

        // Branches are tried in order and only the simple name is compared, so classes from
        // different packages with the same simple name get the same page name. Entries written as
        // ::class.java.simpleName follow the referenced class if it is renamed, while quoted names
        // do not.
        return when (clazz.simpleName) {
            "SearchFragment", "LiteSearchFragment" -> "search"
            DiscoverHomeFragment::class.java.simpleName, LiteHomeFragment::class.java.simpleName, HomeTabFragment::class.java.simpleName, HomeFragment::class.java.simpleName -> "home"
            "VideoDetailActivity" ->"video_details" // 详情
            "CommonSubFragment"->"home_sub_list"
            "TagSubFragment"->"tag_detail" // 标签详情页
            ForYouFragment::class.java.simpleName->"foryou"
            "MainActivity", "LiteMainActivity" -> "main"
            MineFragment::class.java.simpleName, LiteMineFragment::class.java.simpleName -> "me"
            "MessageCenterFragment"->"inbox" // 消息中心
            "PurchaseFragment" -> "topup_center" // 充值中心
            "RechargeHistoryFragment" -> "topup_log" // 充值记录
            "VideoPurchaseHistoryFragment" -> "purchase_log" // 购买历史
            "VoucherFragment" -> "voucher_log" // 优惠券
            "VideoHistoryFragment", "LiteVideoHistoryFragment", VideoHistorySubFragment::class.java.simpleName -> "read_log"
            "SubManageFragment" -> "subscribe_manage" // 订阅管理
            LibraryFragment::class.java.simpleName, MyListFragment::class.java.simpleName, LiteLibraryFragment::class.java.simpleName -> "playlist" // 追剧列表
            "SettingFragment", "LiteSettingFragment" -> "setting" // 设置
            "LanguageFragment", "LiteLanguageFragment" -> "language" // 语言
            "ProfileSettingFragment" -> "profile_edit" // 我的-编辑
            "EpisodePurchasePopupWindow","EpisodeRechargePopupWindow" -> "player" // 单个视频购买
            EpisodeBottomSheet::class.java.simpleName, DoMoreBottomSheet::class.java.simpleName -> "player_more" // 更多弹窗
            EpisodePopupFragment::class.java.simpleName, EpisodePopupDialog::class.java.simpleName -> "episode_list" // 选集弹窗
            "VideoPlayerActivity",  "LiteVideoPlayerActivity"-> "player" // player
            VideoRechargePopup::class.java.simpleName-> "batch_unlock" // 批量解锁充值弹窗
            SearchViewModel::class.java.simpleName-> "recommend" // 推荐页
            "HotVideoFragment"->"play_top" // 发现-更多-排行榜
            RankingFragment::class.java.simpleName->"home_play_top" // 发现-项部-排行榜
            "SplashActivity", "LiteSplashActivity" -> "splash"
            ThirdLoginDialog::class.java.simpleName-> "login_dialog"
            "WebViewActivity" ->"web" // 通用webview
            "VideoMoreFragment"->"new_drama" // 新剧
            "TagSubFragment"->"tag_detail" // 标签详情
            "ProfileActivity", "LiteProfileActivity" -> "login"
            "WelfareCenterFragment" ->"task_tab" // 福利中心
            CategoriesFragment::class.java.simpleName->"home_categories"
            "SubscribeActivity" -> "subscribe"
            "WelfareCenterActivity" -> "task"
            "TopupActivity" -> "topup"
            "ExchangeCodeActivity" -> "redeem"
            else -> clazz.simpleName
        }
    }

}
