/*
 * Runs the settings dialog's lifecycle in a fixed order: onAttach sets the repository,
 * onCreateView builds the binding, onViewCreated calls setupListeners and then updateViews,
 * onStart stretches the window, and onPause calls onPauseHook. Subclasses fill in the hooks, and
 * each of the three hooks can rely on the repository and binding already being set when it runs.
 */
package app.clock.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.di.FragmentComponentImpl
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import repository.CommonRepository

/**
 * Hilt base of the settings dialog: a full-screen DialogFragment that injects its repository when
 * attached, shows its binding's root, wires the listeners and then fills the controls.
 */
abstract class BaseFragment<B : ViewBinding> : DialogFragment(), GeneratedComponentManager<Any> {
    lateinit var binding: B
    private val componentManager by lazy { FragmentComponentManager(this) }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    open fun setupListeners() {}
    open fun updateViews() {}
    open fun onPauseHook() {}

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Runs after super.onAttach, so the lazy component manager is first used on an attached
     * fragment. The cast lets only ClockSettingsFragment attach; any other subclass throws
     * ClassCastException here.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        (this as ClockSettingsFragment).commonRepository =
            (generatedComponent() as FragmentComponentImpl).parentComponent.clockRepositoryProvider.get() as CommonRepository
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        updateViews()
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. When dialog is null, as when the fragment is shown without
        // a dialog, the ?. calls skip the resize.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onPause() {
        super.onPause()
        onPauseHook()
    }

    /** The dial-background and change-position screens replace the dialog: it closes. */
    fun afterActivityLaunch() {
        dismiss()
    }
}
