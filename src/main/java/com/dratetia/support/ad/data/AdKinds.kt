/*
 * Closed sets of singleton kinds for SDK ads: how they show, how their images are laid out, what a
 * click opens, and the kind of placement. Because each class is sealed, a when over it can cover
 * every case without an else branch.
 */
package com.dratetia.support.ad.data

/** How an SDK ad is shown. */
sealed class ShowType {
    object SplashVideo : ShowType()
    object OfflineWeb : ShowType()
    object Mixed : ShowType()
    object Video : ShowType()
    object Text : ShowType()
    object Image : ShowType()
}

/** How the images of an ad are laid out. */
sealed class ImageDisplayType {
    object ThreeImage : ImageDisplayType()
    object SingleImage : ImageDisplayType()
    object TransparentImage : ImageDisplayType()
    object Unspecified : ImageDisplayType()
}

/** What a click on an ad opens. */
sealed class OpenType {
    object GDTApk : OpenType()
    object Url : OpenType()
    object Download : OpenType()
}

/** The kind of placement an SDK network serves. */
sealed class AdCategory {
    object Splash : AdCategory()
    object OfflineWeb : AdCategory()
}
