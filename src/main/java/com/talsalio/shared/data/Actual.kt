package com.talsalio.shared.data
