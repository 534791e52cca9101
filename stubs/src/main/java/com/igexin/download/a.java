package com.igexin.download;

// TEMPORARY SKELETON (replaced by issue 8)
public class a {
}
