/*
 * Shows a list of app tasks in a RecyclerView and reacts to taps on each card. setTasks replaces
 * the backing list, and onBindViewHolder fills each row from an ActiveTaskInfo, marking completed
 * and downloaded states and sizing an optional banner to the screen width. A tap launches the
 * installed app, starts a download for status "1" or "2", or, for status "0", first reports the
 * click to the server and downloads only after a zero result code. TaskDownloadCallback hides the
 * row's download tip when the download ends.
 */
package com.tormeren.gameshell.activity.adapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apwzhuan.wzhzszp.R
import com.tormeren.gameshell.api.GameShellApi
import com.tormeren.gameshell.model.ActiveTaskInfo
import com.tormeren.gameshell.model.ResultModel
import com.tormeren.gameshell.utils.FileDownloader
import com.tormeren.gameshell.utils.ParamsBuilder
import com.dratetia.libraries.clui.tips.TipsToast
import com.dratetia.support.network.ApiFactory
import com.dratetia.support.clutils.utils.ActivityUtils
import com.dratetia.support.clutils.utils.DipUtils
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File

/**
 * refreshData is called after a click report succeeds, so the owner can reload the tasks.
 */
class ActivityTaskAdapter(val refreshData: () -> Unit) :
    RecyclerView.Adapter<ActivityTaskAdapter.ActiveItemViewHolder>() {


    private val tasks = mutableListOf<ActiveTaskInfo>()

    fun setTasks(taskList: List<ActiveTaskInfo>?) {
        // A null list is ignored and the current rows stay; an empty list clears every row.
        if (taskList == null) return
        tasks.clear()
        tasks.addAll(taskList)

        // The whole list is replaced, so every row is redrawn rather than individual items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_active_task, parent, false)
        return ActiveItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ActiveItemViewHolder, position: Int) {
        val task = tasks[position]
        // The complete mark shows for installed apps or status "2", yet a status "2" tap still
        // goes to the download branch below.
        if (task.isInstalled || task.status == "2") {
            holder.completeView.visibility = View.VISIBLE
        } else {
            holder.completeView.visibility = View.GONE
        }
        // The tip is driven by what is already on disk, so it stays correct when a row is rebound
        // after an earlier download.
        if (FileDownloader.isDownloaded(task.download_url)) {
            holder.downloadTipView.visibility = View.VISIBLE
        } else {
            holder.downloadTipView.visibility = View.GONE
        }
        holder.nickName.text = task.nick_name
        holder.userIcon.setImageURI(task.avatar)
        holder.appIcon.setImageURI(task.app_icon_url)
        holder.appName.text = task.app_name
        val title = task.title
        if (!title.isNullOrBlank()) {
            holder.appDes.text = Html.fromHtml(task.title)
        } else {
            holder.appDes.text = ""
        }
        val subTitle = task.sub_title
        if (!subTitle.isNullOrBlank()) {
            holder.appReward.text = Html.fromHtml(task.sub_title)
        } else {
            holder.appReward.text = ""
        }
        val img = task.image_url
        if (!img.isNullOrBlank()) {
            holder.appImgView.visibility = View.VISIBLE
            val layoutParams = holder.appImgView.layoutParams
            // The banner is the screen width minus 136dp and keeps a 492:337 ratio; a 1080px
            // screen at density 3 gives 1080 - 408 = 672 wide and 672 * 337 / 492 = 460 high after
            // integer division.
            val contentWidth = holder.itemView.context.resources.displayMetrics.widthPixels - DipUtils.dip2px(holder.itemView.context, 136)
            layoutParams.width = contentWidth
            layoutParams.height = layoutParams.width * 337 / 492
            holder.appImgView.layoutParams = layoutParams
            holder.appImgView.setImageURI(task.image_url)
        } else {
            holder.appImgView.visibility = View.GONE
        }

        // The listener captures the task from this bind, so a rebind replaces it with the new
        // row's task.
        holder.rootCard.setOnClickListener {
            // The status "0" branch casts the context to Activity, so any other context ends the
            // tap here.
            if (it.context !is Activity) return@setOnClickListener
            if (task.isInstalled) {
                val bundle = task.bundle
                if (bundle != null) {
                    // Any exception from resolving or starting the launch intent is swallowed, so
                    // the tap then does nothing.
                    kotlin.runCatching {
                        val intent = it.context.packageManager.getLaunchIntentForPackage(bundle)
                        it.context.startActivity(intent)
                    }
                }
            } else if (task.status == "1" || task.status == "2") {
                //点击下载任务,调用下载
                downloadTask(it.context, task, holder.downloadTipView)
            } else if (task.status == "0") {
                //点击开始任务
                val activity = it.context as Activity
                // One value in seconds is passed to the builder, the parameter map and the call,
                // so all three match.
                val timestamp = System.currentTimeMillis() / 1000
                ApiFactory.create(GameShellApi::class.java).clickActiveTask(it.context.packageName,
                    ParamsBuilder(it.context).apply {
                        setTimestamp(timestamp)
                        put("taskId", task.id)
                        putLong("timestamp", timestamp)
                    }.build(), timestamp).enqueue(object :
                    Callback<ResultModel> {
                    override fun onResponse(call: Call<ResultModel>, response: Response<ResultModel>) {
                        // The response can arrive after the screen is gone; UI work is skipped
                        // then.
                        if (ActivityUtils.isDestroyed(it.context)) return
                        // Only a body with code 0 counts as success; any other code shows the
                        // server's msg.
                        if (response.body() != null && response.body()?.code == 0) {
                            //执行成功，刷新列表,开始下载
                            refreshData()
                            // The download runs after refreshData, using this row's tip view
                            // captured at bind time.
                            downloadTask(it.context, task, holder.downloadTipView)
                        } else {
                            TipsToast.show(activity, response.body()?.msg)
                        }
                    }

                    override fun onFailure(call: Call<ResultModel>, t: Throwable) {
                        if (ActivityUtils.isDestroyed(it.context)) return
                        TipsToast.show(activity, "")
                    }
                })
            }
        }
    }

    /**
     * The tip is shown at once; the callback hides it when the download succeeds or fails.
     */
    private fun downloadTask(context: Context, task: ActiveTaskInfo, downloadTip: View) {
        FileDownloader.download(context, task.download_url, TaskDownloadCallback(context, downloadTip))
        downloadTip.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    /**
     * Each view is looked up once per holder, so binding reuses the references.
     */
    class ActiveItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userIcon = itemView.findViewById<SimpleDraweeView>(R.id.user_icon)
        val nickName = itemView.findViewById<TextView>(R.id.nick_name)
        val rootCard = itemView.findViewById<View>(R.id.root_card)
        val appIcon = itemView.findViewById<SimpleDraweeView>(R.id.app_icon)
        val appDes = itemView.findViewById<TextView>(R.id.app_des)
        val appName = itemView.findViewById<TextView>(R.id.app_name)
        val appReward = itemView.findViewById<TextView>(R.id.app_reward)
        val appImgView = itemView.findViewById<SimpleDraweeView>(R.id.app_img)
        val downloadTipView = itemView.findViewById<View>(R.id.download_tip)
        val completeView = itemView.findViewById<View>(R.id.complete_view)
    }

    internal class TaskDownloadCallback(private val context: Context, private val view: View) :
        FileDownloader.DownloadListener {
        /**
         * Progress is not shown; only the end of the download changes the UI.
         */
        override fun onProgress(progress: Int) {

        }

        override fun onSuccess(file: File) {
            if (ActivityUtils.isDestroyed(context)) return
            view.visibility = View.GONE
        }

        /**
         * A failure shows a toast and hides the tip, as a success does, so the tip never stays
         * after a download ends.
         */
        override fun onFailure() {
            if (ActivityUtils.isDestroyed(context)) return
            TipsToast.show(context, "")
            view.visibility = View.GONE
        }

    }

}
