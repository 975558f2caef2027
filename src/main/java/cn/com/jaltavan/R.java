package cn.com.jaltavan;

public final class R {
}
