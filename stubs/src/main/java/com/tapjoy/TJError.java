package com.tapjoy;

// TEMPORARY SKELETON (replaced by issue 7)
public class TJError {
}
