/*
 * Lets the user pick the push notification sound from four choices, with the choice stored on a
 * push server under this device's serial number. On view creation GetSoundRequest fetches the
 * current choice and marks it in the list. Tapping a row redraws the list with that row checked,
 * previews the sound and sends SetSoundRequest. mCurr holds the last choice the server confirmed:
 * on success it is saved locally and in global state, and on failure the list is redrawn from
 * mCurr so the check mark snaps back. One MediaPlayer field is replaced on each preview and
 * released when the fragment leaves view.
 */
package com.android.bc.sysconfig.settings;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.URLRequest.base.PatchJsonRequest;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.bean.RemoteNormalItem;
import com.android.bc.global.GlobalApplication;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.pushmanager.PushManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.NotificationUtil;
import com.android.bc.util.Utility;
import com.example.pushinterface.PushAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSoundFragment extends BCFragment
{
    public static final String URL_PUSH_API = BaseRequest.URL_PUSH;
    /**
     * Each row's position is used as the index into NotificationUtil.SOUNDS_ID and SOUNDS_EXACT,
     * so this order must match theirs. The strings are resolved once, when the class is
     * initialized.
     */
    private final static String[] SOUNDS = {
            Utility.getResString(R.string.sidebar_settings_page_classic_notification_sound),
            Utility.getResString(R.string.sidebar_settings_page_soft_notification_sound),
            Utility.getResString(R.string.sidebar_settings_page_loud_notification_sound),
            Utility.getResString(R.string.common_default)};
    private static final String TAG = "PushSoundFragment";
    /**
     * 导航栏
     */
    private BCNavigationBar mNav;
    private RecyclerView mRcy;
    /**
     * Index of the server-confirmed sound; it stays at 0 until a fetched value matches an entry in
     * SOUNDS_EXACT.
     */
    private int mCurr;
    private BCRemoteRecyclerAdapter adapter;
    private LoadDataView mLoadLl;

    // 播放声音的音量
    final private static float BEEP_VOLUME = (float) 0.5;

    MediaPlayer mediaPlayer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.push_sound_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mNav = view.findViewById(R.id.nav);
        mRcy = view.findViewById(R.id.rcy);

        mNav.setTitle(Utility.getResString(R.string.sidebar_settings_page_notification_sound));
        mNav.getLeftButton().setVisibility(View.VISIBLE);
        mNav.getRightButton().setVisibility(View.GONE);
        mNav.setLeftClickListener(v -> backToLastFragment());

        adapter = new BCRemoteRecyclerAdapter(null);
        adapter.setOnItemEventListener(new OnItemEventListener()
        {
            // what carries the tapped row's position as text, e.g. "2". The list is updated before
            // the server answers; the nav progress keeps spinning until onConfirm or setFail stops
            // it.
            @Override
            public void onItemEvent(String what, boolean isChecked, Bundle bundle)
            {
                // 刷新UI
                adapter.loadData(getListItems(Integer.valueOf(what)));
                play(NotificationUtil.SOUNDS_ID[Integer.valueOf(what)]);
                mNav.showProgress();
                setSound(Integer.valueOf(what));
            }
        });
        mRcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcy.setAdapter(adapter);
        mLoadLl = view.findViewById(R.id.load_ll);
        mLoadLl.setLoading(R.string.common_loading_info);

        loadCurrentSound();

        mLoadLl.setRetryListener(v -> loadCurrentSound());
    }

    /**
     * Releases any earlier player first, so only one preview plays at a time. A resource id of -1
     * plays the system default notification sound instead of a bundled file. Any exception
     * releases and drops the player, so a failed preview stays silent and the save request still
     * goes out.
     */
    private void play(int resId)
    {
        try
        {
            if (null != mediaPlayer)
            {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

            if (resId != -1)
            {
                // The raw-resource descriptor is closed in finally, whether or not setDataSource
                // succeeds.
                AssetFileDescriptor file = getResources().openRawResourceFd(resId);
                try
                {
                    mediaPlayer.setDataSource(file.getFileDescriptor(),
                            file.getStartOffset(),
                            file.getLength());
                }
                finally
                {
                    file.close();
                }
            }
            else
            {
                mediaPlayer.setDataSource(getContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }

            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            // prepare() is synchronous and returns only when the player is ready to start.
            mediaPlayer.prepare();
            mediaPlayer.start();
        }
        catch (Exception e)
        {
            if (null != mediaPlayer)
            {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
    }

    @Override
    protected void onFragmentInVisible()
    {
        // Stops and releases the preview when the screen is left; errors are ignored so
        // super.onFragmentInVisible always runs.
        try
        {
            if (null != mediaPlayer)
            {
                if (mediaPlayer.isPlaying())
                {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        }
        catch (Exception e)
        {

        }
        super.onFragmentInVisible();
    }

    private void setSound(int position)
    {
        new SetSoundRequest(position).sendRequestAsync();
    }

    private void loadCurrentSound()
    {
        new GetSoundRequest().sendRequestAsync();
    }

    /**
     * Marks mCurr as checked; used to show the confirmed state after loading and to roll back
     * after a failed save. The second argument is true only for the last row.
     */
    private List getListItems()
    {
        List<RemoteNormalItem> items = new ArrayList<>();
        for (int i = 0; i < SOUNDS.length; i++)
        {
            RemoteNormalItem item = new RemoteNormalItem(
                    SOUNDS[i],
                    i == SOUNDS.length - 1,
                    mCurr == i,
                    i);
            items.add(item);
        }
        return items;
    }

    /**
     * Same list as above but with pos checked; used for the immediate redraw when a row is tapped.
     */
    private List getListItems(int pos)
    {
        List<RemoteNormalItem> items = new ArrayList<>();
        for (int i = 0; i < SOUNDS.length; i++)
        {
            RemoteNormalItem item = new RemoteNormalItem(
                    SOUNDS[i],
                    i == SOUNDS.length - 1,
                    pos == i,
                    i);
            items.add(item);
        }
        return items;
    }

    @Override
    public boolean onBackPressed()
    {
        backToLastFragment();
        return true;
    }

    /**
     * PATCHes the chosen sound, sending SOUNDS_EXACT[index] as defaultSound together with the
     * client id, the push adapter's type and its token.
     */
    private class SetSoundRequest extends PatchJsonRequest implements BaseRequest.Delegate
    {
        private int index;

        private SetSoundRequest(int index)
        {
            this.index = index;
        }

        @Override
        protected String getJson()
        {
            JSONObject jsonObject = new JSONObject();
            String clientId = GlobalApplication.getInstance().get32SerialNumber();
            PushAdapter pushAdapter = PushManager.getPushAdapter();
            try
            {
                jsonObject.put("clientId", clientId);
                jsonObject.put("clientType", pushAdapter.getType());
                jsonObject.put("token", pushAdapter.getToken(getContext()));
                jsonObject.put("defaultSound", NotificationUtil.SOUNDS_EXACT[index]);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @Override
        protected String getUrl()
        {
            // The same listener URL is used for reading and writing, keyed by the value of
            // get32SerialNumber().
            return URL_PUSH_API + "/listeners/" + GlobalApplication.getInstance().get32SerialNumber();
        }

        @Override
        public void onConfirm(String response)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getJSONObject("status").getInt("code");
                // Only status.code 0 counts as success; any other code, or a body that does not
                // parse, goes to setFail. On success the index is saved to shared preferences and
                // global state before mCurr is updated.
                if (code == 0)
                {
                    Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_PUSH_SOUND", index);
                    Log.d(TAG, "set success: setChannelSound");
                    Log.d(TAG, "index=" + index);
                    GlobalApplication.getInstance().setChannelSound(index);
                    UIHandler.post(() -> mNav.stopProgress());
                    mCurr = index;
                }
                else
                {
                    setFail();
                }
            }
            catch (JSONException e)
            {
                setFail();
                e.printStackTrace();
            }
        }

        /**
         * Rebuilds the rows from mCurr, so tapping row 2 while mCurr is 0 ends with row 0 checked
         * again, plus a toast.
         */
        private void setFail()
        {
            UIHandler.post(() -> {
                mNav.stopProgress();
                BCToast.showToast(GlobalApplication.getInstance(), R.string.common_operate_failed);
                adapter.loadData(getListItems());
            });
        }

        @Override
        public void onReject(int errorCode, String errorMessage)
        {
            setFail();
        }

        @Override
        protected Map<String, String> getHeadersMap()
        {
            return null;
        }

        @Override
        protected BaseRequest.Delegate getDelegate()
        {
            return this;
        }
    }

    private class GetSoundRequest extends GetRequest implements BaseRequest.Delegate
    {
        @Override
        protected String getUrl()
        {
            return URL_PUSH_API + "/listeners/" + GlobalApplication.getInstance().get32SerialNumber();
        }

        /**
         * Matches the server's defaultSound string against every SOUNDS_EXACT entry. If several
         * match, the last one wins; if none match, mCurr keeps its earlier value.
         */
        @Override
        public void onConfirm(String responseData)
        {
            Log.d(TAG, "onConfirm data: " + responseData);
            PushBean bean = Utility.jsonToBean(responseData, PushBean.class);
            // A nonzero code shows the failed state, and its retry listener from onViewCreated
            // calls loadCurrentSound again.
            if (bean.getStatus().getCode() == 0)
            {
                // 拉取成功执行渲染
                // 渲染当前状态并将状态设置为已加载
                mLoadLl.setVisibility(View.GONE);
                String sound = bean.getData().getDefaultSound();
                for (int i = 0; i < NotificationUtil.SOUNDS_EXACT.length; i++)
                {
                    if (NotificationUtil.SOUNDS_EXACT[i].equals(sound))
                    {
                        mCurr = i;
                    }
                }
                adapter.loadData(getListItems());
                Log.d(TAG, "onConfirm mCurr: " + mCurr);
            }
            else
            {
                mLoadLl.setLoadFailedState(R.string.common_load_failed);
            }
        }

        @Override
        public void onReject(int errorCode, String errorMessage)
        {
            // A rejected request shows the same retryable failed state as a nonzero status code.
            mLoadLl.setLoadFailedState(R.string.common_load_failed);
        }

        @Override
        protected Map<String, String> getHeadersMap()
        {
            return null;
        }

        @Override
        protected BaseRequest.Delegate getDelegate()
        {
            return this;
        }
    }
}
