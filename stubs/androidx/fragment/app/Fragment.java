package androidx.fragment.app;

/** Stand-in for AndroidX's Fragment, which no registry here serves: a plain object. */
public class Fragment {
}
