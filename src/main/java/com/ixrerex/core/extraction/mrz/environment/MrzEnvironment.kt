package com.ixrerex.core.extraction.mrz.environment

/** The folder of the MRZ reader's engine files. */
class MrzEnvironment
