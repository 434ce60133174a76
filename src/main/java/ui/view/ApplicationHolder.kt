package ui.view

import android.app.Application

object ApplicationHolder {
    lateinit var application: Application
}
