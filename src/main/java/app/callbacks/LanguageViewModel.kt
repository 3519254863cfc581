/*
 * Builds the selectable language list from three parallel string-array resources and publishes it
 * as one page through LiveData. Entries are matched by index, and each is marked selected when its
 * code equals the stored current language. The key flag narrows the list to English and
 * Indonesian; otherwise every entry is kept, with "tw" mapped to a Traditional Chinese locale.
 */
package app.callbacks

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.locale.LanguagePrefs
import app.util2.JsonUtils2
import app.util2.LocaleUtils
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.LanguageBean
import com.alrera.kalostv.utils.AppUtils
import java.util.Locale

class LanguageViewModel: BaseViewModel(){
    /**
     * Each loadLanguages call replaces the value with the full list.
     */
    val languages = MutableLiveData<AdapterDataEntity<LanguageBean>>()

    fun loadLanguages(key:Boolean){
        val localEntries = AppUtils.getApp().resources.getStringArray(R.array.app_languages)
        val localizedNamesEntries = AppUtils.getApp().resources.getStringArray(R.array.app_display_name)
        val locale = AppUtils.getApp().resources.getStringArray(R.array.app_display_language)
        val data = mutableListOf<LanguageBean>()
        val currentLang = LanguagePrefs.currentLanguage
        // The loop length comes from the code array, so the two name arrays must have at least as
        // many entries or indexing throws.
        val len = localEntries.size
        // An empty code array gives an empty range and publishes an empty list.
        for (i in 0..len-1){
            val localizedName = localizedNamesEntries[i]
            val localizedDisplayName = locale[i]
            val langCode = localEntries[i]
            // with the flag set only English and Indonesian are offered
            if (key){
                // This branch builds its locale with forLanguageTag, so the "tw" mapping below is
                // never needed here.
                if (langCode == "en" || langCode == "in"){
                    data.add(
                        LanguageBean(ObservableBoolean(langCode==currentLang) , Locale.forLanguageTag(langCode), langCode, localizedName, localizedDisplayName)
                    )
                }
            }else{
                // This local locale shadows the array of display languages read above.
                val locale = if(langCode == "tw"){
                    LocaleUtils.getTraditionalChineseLocale()
                }else{
                    Locale.forLanguageTag(langCode)
                }
                data.add(
                    LanguageBean(ObservableBoolean(langCode==currentLang) , locale, langCode, localizedName, localizedDisplayName)
                )
            }

        }

        // Prints the built list as JSON to standard output.
        println("language init\n")
        println(JsonUtils2.toJson2(data))
        val adapterData = AdapterDataEntity<LanguageBean>()
        adapterData.data = data
        // pageIndex 1 marks the list as the first page.
        adapterData.pageIndex = 1
        // setValue must run on the main thread, so loadLanguages must be called from it.
        languages.value = adapterData
    }

}
