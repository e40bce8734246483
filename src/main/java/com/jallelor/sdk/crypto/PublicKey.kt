package com.jallelor.sdk.crypto

/** The public half of the device key, DER-encoded (X.509 SubjectPublicKeyInfo); null when there is none. */
class PublicKey(val der: ByteArray?)
