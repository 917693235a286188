/*
 * Pairs each platform with a numeric id and matches names case-insensitively.
 */
package com.talsalio.shared.data

enum class AccountType(val id: Int) {
    tiktok(1),
    instagram(3),
    facebook(5),
    youtube(2),
    threads(10),
    twitter(6),
    linkedin(7),
    pinterest(4),
    amazon(9),
    talsalio(-1)
}

/**
 * Only tiktok, pinterest and instagram give true; a null or other name gives false.
 */
fun isAccountType(name: String?): Boolean {
    val normalized = name?.lowercase()
    return normalized == AccountType.tiktok.name ||
        normalized == AccountType.pinterest.name ||
        normalized == AccountType.instagram.name
}

fun fromName(name: String?): AccountType? {
    // Returns the first entry whose lowercased name matches; a null or unknown name gives null.
    return AccountType.entries.firstOrNull { it.name.lowercase() == name?.lowercase() }
}
