package belvinor.android.utils.emoji

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.emoji2.text.EmojiCompat
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import fonts.FontConfig
import fonts.FontRequest
import net.close
import net.pumpUntil
import net.startStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
class EmojiFontTest {
    private val server = startStandIn()

    @After
    fun tearDown() = server.close()

    private fun load(md5: String): Int {
        val request = FontRequest("https://fonts.example/emoji/emoji_compat.ttf", md5)
        val emoji = EmojiCompat.reset(FontConfig(RuntimeEnvironment.getApplication(), request))
        pumpUntil { emoji.loadState != EmojiCompat.LOAD_STATE_LOADING }
        return emoji.loadState
    }

    @Test
    fun fontIsLoadedAtProcessStart() {
        // The start creates the manifest's startup provider, which runs the app's emoji initializer.
        EmojiCompat.reset(null as EmojiCompat?)
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getProviderInfo(ComponentName(app, InitializationProvider::class.java), PackageManager.GET_META_DATA)
        Robolectric.buildContentProvider(InitializationProvider::class.java).create(info)
        pumpUntil { EmojiCompat.get().loadState != EmojiCompat.LOAD_STATE_LOADING }
        assertEquals(EmojiCompat.LOAD_STATE_SUCCEEDED, EmojiCompat.get().loadState)
    }

    @Test
    fun fontWithAnotherMd5IsRefused() {
        assertEquals(EmojiCompat.LOAD_STATE_FAILED, load("0".repeat(32)))
    }
}
