/*
 * Shows a back button and a list of category names fetched from the AdLoader service. onCreate
 * starts a coroutine on the lifecycle scope, which runs fetch on the IO dispatcher and turns any
 * exception into null. Back on the main thread, it copies the map's keys into categoryNames and
 * binds a CategoryAdapter built from the same map. A null or empty result leaves the RecyclerView
 * without an adapter.
 */
package app.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ads.core.AdLoader
import ads.core.registry.ServiceRegistry.INSTANCE as ServiceRegistry
import app.core.common.ui.base.BaseActivity
import app.mine.vipgoods.CategoryAdapter
import com.weldeza.stepcount.mine.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordListActivity : BaseActivity() {

    /**
     * Receives the map's keys in iteration order. It is only appended to, never cleared.
     */
    private val categoryNames = ArrayList<String>()
    private var categoryAdapter: CategoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_list)
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener { finish() }
        lifecycleScope.launch {
            val map = withContext(Dispatchers.IO) {
                try {
                    val loader = ServiceRegistry
                        .get(AdLoader::class.java)
                    loader.fetch(this@RecordListActivity)
                } catch (e: Exception) {
                    null
                }
            }
            if (!map.isNullOrEmpty()) {
                for ((name, _) in map) {
                    categoryNames.add(name)
                }
                // The adapter gets both the full map and the key list; setList supplies the rows.
                categoryAdapter = CategoryAdapter(map)
                categoryAdapter?.setList(categoryNames)
                findViewById<RecyclerView>(R.id.rv_record).adapter = categoryAdapter
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, RecordListActivity::class.java)
        }
    }
}
