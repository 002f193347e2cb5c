def close_window(title)
    with_window(title) {
        click("Close")
    }
end
