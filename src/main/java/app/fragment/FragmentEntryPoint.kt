package app.fragment

// Hilt entry point of the fragments, implemented by the fragment component
// (app.di.FragmentComponentImpl).

interface FragmentEntryPoint
