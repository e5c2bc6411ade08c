package unnamed

/** The cabinet's sections: the platform view opens one by its key ({section}). */
enum class CabinetItem(val key: String, val url: String) {
    ACCOUNT("account", "${DeepLinkUtils.SHELL_URL}&section=account"),
    DEVICES("devices", "${DeepLinkUtils.SHELL_URL}&section=devices"),
    PAYMENTS("payments", "${DeepLinkUtils.SHELL_URL}&section=payments"),
}
