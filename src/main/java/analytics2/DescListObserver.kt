/*
 * Stores a fetched DescBean list in DescCache, both by posting it to the LiveData and by saving it
 * in descList. On error only the LiveData receives null, so descList keeps any earlier list.
 */
package analytics2

import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.DescBean

import io.reactivex.rxjava3.disposables.Disposable

class DescListObserver : HttpObserver<Any>() {

    override fun addDispose(d: Disposable) {
    }

    override fun onRequestSuccess(data: Any?) {
        val list = data as List<DescBean>?
        DescCache.descLiveData.postValue(list)
        DescCache.descList = list
    }

    override fun onError(e: Throwable) {
        DescCache.descLiveData.postValue(null)
    }
}
